/*
 * Both constructors seed the zzeo superclass with zzhi's shared zzb instance, and the zzhg
 * argument is ignored.
 */
package com.google.android.gms.internal.auth;

public final class zzhh extends zzeo<zzhi, zzhh> implements zzfr {
    zzhh(zzhg switchMap) {
        super(zzhi.zzb);
    }

    private zzhh() {
        super(zzhi.zzb);
    }
}
