/*
 * Holds the one instance of zzhl, and the private constructor blocks any other.
 */
package com.google.android.gms.internal.auth;

public final class zzhl {
    public static final zzhl zza = new zzhl();

    private zzhl() {
    }
}
