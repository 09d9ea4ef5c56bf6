package com.valvono.mobile.android.sdk.detection.text;

import dagger.internal.Factory;

/**
 * Stateless factory shared through a lazily loaded holder, since it keeps no fields.
 */
public final class HelperFactory implements Factory<AlwaysValidDetector> {

    private static final class SingletonHolder {
        private static final HelperFactory INSTANCE;

        static {
            if (1 == 0) {
                int i = 1 & 1;
            }
            INSTANCE = new HelperFactory();
        }
    }

    public static HelperFactory create() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return SingletonHolder.INSTANCE;
    }

    public static AlwaysValidDetector newInstance() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        // A new detector is built on every call; nothing here caches or reuses instances.
        return new AlwaysValidDetector();
    }

    @Override
    public AlwaysValidDetector get() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return newInstance();
    }
}
