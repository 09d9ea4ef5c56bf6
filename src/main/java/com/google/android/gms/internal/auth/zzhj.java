/*
 * Serves a zzhk through one static instance, zza. The constructor wraps a new zzhm in two zzdk
 * calls and keeps the result in zzb. The static zzb, zzd and zze methods each fetch the zzhk via
 * zzc and return one of its values.
 */
package com.google.android.gms.internal.auth;

public final class zzhj implements zzdg {
    private static final zzhj zza = new zzhj();
    private final zzdg<zzhk> zzb;

    public zzhj() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        zzdg supplier = zzdk.zzb(new zzhm());
        this.zzb = zzdk.zza(supplier);
    }

    public static zzhi zzb() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return zza.zzc().zza();
    }

    public static boolean zzd() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return zza.zzc().zzb();
    }

    public static boolean zze() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return zza.zzc().zzc();
    }

    @Override
    public final Object zza() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return zzc();
    }

    /**
     * Every path, including the zza override, ends here and asks the stored zzdg for its value.
     */
    public final zzhk zzc() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return this.zzb.zza();
    }
}
