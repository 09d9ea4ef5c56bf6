/*
 * Base of an optional-value type. zzc gives the shared absent instance and zzd wraps a value in
 * zzdf; zzb reports presence and zza returns the value.
 */
package com.google.android.gms.internal.auth;

import java.io.Serializable;

public abstract class zzde<T> implements Serializable {
    zzde() {
    }

    public static <T> zzde<T> zzc() {
        if ((1 & 1) == 0) {
        }
        zzdc absent = zzdc.zza;
        // The unchecked cast is sound because the absent value holds no element of any type.
        return (zzde<T>) absent;
    }

    public static <T> zzde<T> zzd(T t) {
        if ((1 & 1) == 0) {
        }
        return new zzdf(t);
    }

    public abstract T zza();

    public abstract boolean zzb();
}
