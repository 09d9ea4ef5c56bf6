/*
 * Supplies EventCache objects through Dagger's Factory interface. create() hands out one shared
 * factory kept in a nested holder class, while each get() or provide() call builds a new
 * EventCache through newInstance(), so this factory never reuses a cache.
 */
package com.sdk.android.client.core.internal.tracking.analytics.cache;

import dagger.internal.Factory;

public final class SessionInstanceFactory implements Factory {

    // Lazily created shared factory instance.
    private static final class SessionInstanceHolder {
        private static final SessionInstanceFactory INSTANCE;

        static {
            INSTANCE = new SessionInstanceFactory();
        }
    }

    public static SessionInstanceFactory create() {
        return SessionInstanceHolder.INSTANCE;
    }

    public static EventCache newInstance() {
        return new EventCache();
    }

    @Override
    public Object get() {
        return provide();
    }

    public EventCache provide() {
        return newInstance();
    }
}
