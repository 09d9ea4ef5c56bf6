/*
 * Hands Dagger a new MlKitTextDetector from each get() call, taking no arguments and caching
 * nothing. create() always returns the same stateless factory.
 */
package com.valvono.mobile.android.sdk.detection.text;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<MlKitTextDetector> {

    /**
     * The first create() call triggers class initialization of this holder, which builds that one
     * instance.
     */
    private static final class SingletonHolder {
        private static final ServiceFactory INSTANCE;

        static {
            INSTANCE = new ServiceFactory();
        }
    }

    public static ServiceFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static MlKitTextDetector newInstance() {
        return new MlKitTextDetector();
    }

    @Override
    public MlKitTextDetector get() {
        return newInstance();
    }
}
