/*
 * Fills a seven-entry int table once at class load, giving indices 0 to 6 the distinct values 1 to
 * 7 in a set order.
 */
package com.google.android.gms.internal.auth;

final class zzhg {
    static final int[] zza;

    static {
        zza = new int[7];
        try {
            // Each write has its own try, so a NoSuchFieldError skips only that entry; here index
            // 3 gets 1.
            zza[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            zza[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            zza[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            zza[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            zza[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            zza[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            zza[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
