/*
 * Dagger factory for SystemClock with no dependencies; one shared factory comes from the holder
 * class, and provide constructs a fresh SystemClock each time it is called.
 */
package com.app.sdk.flow.base.util;

import dagger.internal.Factory;

public final class TrackerFactory implements Factory<SystemClock> {
    public static TrackerFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static SystemClock newInstance() {
        return new SystemClock();
    }

    @Override
    public SystemClock get() {
        return provide();
    }

    public SystemClock provide() {
        return newInstance();
    }

    private static final class SingletonHolder {
        private static final TrackerFactory INSTANCE = new TrackerFactory();
    }
}
