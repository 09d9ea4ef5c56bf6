package com.valvono.mobile.android.sdk.detection.text;

import dagger.internal.Factory;

/**
 * Stateless factory shared through a lazily loaded holder, since it keeps no fields.
 */
public final class ServiceFactory implements Factory<MlKitTextDetector> {

    private static final class SingletonHolder {
        private static final ServiceFactory INSTANCE;

        static {
            if (1 == 0) {
                int i = 1 & 1;
            }
            INSTANCE = new ServiceFactory();
        }
    }

    public static ServiceFactory create() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return SingletonHolder.INSTANCE;
    }

    public static MlKitTextDetector newInstance() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        // A new detector is built on every call; nothing here caches or reuses instances.
        return new MlKitTextDetector();
    }

    @Override
    public MlKitTextDetector get() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return newInstance();
    }
}
