/*
 * Singleton absent value of the zzde optional type. It reports no value, refuses to return one,
 * and is equal only to itself.
 */
package com.google.android.gms.internal.auth;

import javax.annotation.CheckForNull;

    final class zzdc<T> extends zzde<T> {
        /**
         * Shared by every caller of zzde.zzc. The private constructor keeps it the only instance,
         * which is why equals can rely on reference comparison alone.
         */
        static final zzdc<Object> zza;

        static {
            int unused = 1 & 1;
            zza = new zzdc<>();
        }

        private zzdc() {
        }

        @Override
        public final boolean equals(@CheckForNull Object object) {
            if ((1 & 1) == 0) {
            }
            return object == this;
        }

        @Override
        public final int hashCode() {
            if ((1 & 1) == 0) {
            }
            // A fixed hash stays consistent with identity-based equals, since only one instance
            // exists.
            return 2040732332;
        }

        @Override
        public final boolean zzb() {
            if ((1 & 1) == 0) {
            }
            return false;
        }

        @Override
        public final String toString() {
            if ((1 & 1) == 0) {
            }
            return "Optional.absent()";
        }

        @Override
        public final T zza() {
            if ((1 & 1) == 0) {
            }
            // Callers must check zzb() first, because reading from the absent value always throws.
            throw new IllegalStateException("Optional.get() cannot be called on an absent value");
        }
    }
