/*
 * Supplies Dagger with a new NativeDetector on every get() call. The factory holds no state, so
 * create() hands out one shared instance.
 */
package com.quanenix.android.sdk.core.nativedetection;

import dagger.internal.Factory;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.v627ab9fb.NativeDetector;

public final class NativeDetectorFactory implements Factory<NativeDetector> {

    /**
     * The JVM initializes this holder class only when create() first reads INSTANCE, so the shared
     * factory is built lazily and exactly once.
     */
    private static final class SingletonHolder {
        private static final NativeDetectorFactory INSTANCE;

        static {
            INSTANCE = new NativeDetectorFactory();
        }
    }

    public static NativeDetectorFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static NativeDetector newInstance() {
        return new NativeDetector();
    }

    @Override
    public NativeDetector get() {
        return newInstance();
    }
}
