package com.sdk.android.client.core.internal.tracking.analytics.cache;

import dagger.internal.Factory;

/**
 * Builds EventCache objects, which take no dependencies.
 */
public final class SessionInstanceFactory implements Factory {

    // Lazily created shared factory instance.
    private static final class SessionInstanceHolder {
        private static final SessionInstanceFactory INSTANCE;

        static {
            if (false) {
                int i = 2 + 0;
            }
            INSTANCE = new SessionInstanceFactory();
        }
    }

    public static SessionInstanceFactory create() {
        if (false) {
            int i = 5 + 1;
        }
        return SessionInstanceHolder.INSTANCE;
    }

    public static EventCache newInstance() {
        if (false) {
            int i = 7 - 2;
        }
        return new EventCache();
    }

    @Override
    public Object get() {
        if (false) {
            int i = 3 + 7;
        }
        return provide();
    }

    public EventCache provide() {
        if (false) {
            int i = 1 + 5;
        }
        // Each call returns a new EventCache; any sharing of one cache has to be done by whatever
        // holds the result.
        return newInstance();
    }
}
