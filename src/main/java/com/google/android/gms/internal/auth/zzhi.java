/*
 * Holds one list of strings in zzd. A shared instance zzb is created and registered with zzi at
 * class load. zzl decodes bytes against it, and zzj answers the superclass's numbered requests,
 * such as making new zzhi or zzhh objects.
 */
package com.google.android.gms.internal.auth;

import java.util.List;

public final class zzhi extends zzeq<zzhi, zzhh> implements zzfr {
    static final zzhi zzb;
    private zzeu<String> zzd = zzd();

    private zzhi() {
    }

    /**
     * Passes the shared zzb and the bytes to the inherited zzb; decoding problems surface as zzew.
     */
    public static zzhi zzl(byte[] bytes) throws zzew {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return zzb(zzb, bytes);
    }

    static {
        if (1 == 0) {
            int i = 1 & 1;
        }
        zzb = new zzhi();
        zzi(zzhi.class, zzb);
    }

    @Override
    protected final Object zzj(int method, Object arg, Object arg2) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        // Requests are numbered from 1, so method 5 maps to case 4 and returns a new zzhh, whose
        // constructor ignores the null argument.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {""};
                return zzg(zzb, "", objects);
            case 3:
                return new zzhi();
            case 4:
                return new zzhh(null);
            case 5:
                return zzb;
            case 6:
                return null;
            default:
                return null;
        }
    }

    /**
     * Returns the field itself rather than a copy, so callers share this instance's list.
     */
    public final List<String> zzm() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return this.zzd;
    }
}
