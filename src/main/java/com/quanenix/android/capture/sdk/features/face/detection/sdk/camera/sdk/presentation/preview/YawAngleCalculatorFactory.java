/*
 * Supplies YawAngleCalculator objects, which need no dependencies. create() always returns one
 * shared factory kept in a holder class, while provide() and newInstance() build a new calculator
 * on each call.
 */
package com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview;

import dagger.internal.Factory;

public final class YawAngleCalculatorFactory implements Factory {
    public static YawAngleCalculatorFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static YawAngleCalculator newInstance() {
        return new YawAngleCalculator();
    }

    @Override
    public Object get() {
        return this.provide();
    }

    public YawAngleCalculator provide() {
        return newInstance();
    }

    /**
     * The JVM initializes INSTANCE only on first access to this holder, and does so thread-safely.
     */
    private static final class InstanceHolder {
        private static final YawAngleCalculatorFactory INSTANCE;
        
        static {
            INSTANCE = new YawAngleCalculatorFactory();
        }
    }
}
