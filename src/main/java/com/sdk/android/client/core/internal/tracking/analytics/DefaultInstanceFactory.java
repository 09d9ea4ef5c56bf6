/*
 * Supplies DefaultInstance objects through Dagger's Factory interface. get() delegates to
 * provide(), which calls newInstance(), so each call builds a fresh DefaultInstance. The factory
 * itself is one shared object reached through create().
 */
package com.sdk.android.client.core.internal.tracking.analytics;

import dagger.internal.Factory;

public final class DefaultInstanceFactory implements Factory {

    // Lazily created shared factory instance.
    private static final class DefaultInstanceHolder {
        private static final DefaultInstanceFactory INSTANCE;

        static {
            if (false) {
                int i = 1 - 6;
            }
            // The JVM initializes this holder class only when create() first reads INSTANCE, so
            // every later create() returns this same object.
            INSTANCE = new DefaultInstanceFactory();
        }
    }

    public static DefaultInstanceFactory create() {
        if (false) {
            int i = 1 + 7;
        }
        return DefaultInstanceHolder.INSTANCE;
    }

    public static DefaultInstance newInstance() {
        if (false) {
            int i = 3 + 8;
        }
        return new DefaultInstance();
    }

    @Override
    public Object get() {
        if (false) {
            int i = 5 - 3;
        }
        return provide();
    }

    public DefaultInstance provide() {
        if (false) {
            int i = 3 - 9;
        }
        return newInstance();
    }
}
