/*
 * Gives Dagger a fresh AlwaysValidDetector on each get() call. The stateless factory itself is
 * shared through a lazily initialized holder.
 */
package com.valvono.mobile.android.sdk.detection.text;

import dagger.internal.Factory;

public final class HelperFactory implements Factory<AlwaysValidDetector> {

    /**
     * This holder is loaded only when create() first runs, and it builds the single factory
     * instance at that point.
     */
    private static final class SingletonHolder {
        private static final HelperFactory INSTANCE;

        static {
            INSTANCE = new HelperFactory();
        }
    }

    public static HelperFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static AlwaysValidDetector newInstance() {
        return new AlwaysValidDetector();
    }

    @Override
    public AlwaysValidDetector get() {
        return newInstance();
    }
}
