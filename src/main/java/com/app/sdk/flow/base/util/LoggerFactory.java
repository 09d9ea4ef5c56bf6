/*
 * Dependency-free Dagger factory for ImageUtils; create always hands back the same factory, and
 * each get or provide constructs a new ImageUtils.
 */
package com.app.sdk.flow.base.util;

import dagger.internal.Factory;

public final class LoggerFactory implements Factory<ImageUtils> {
    public static LoggerFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static ImageUtils newInstance() {
        return new ImageUtils();
    }

    @Override
    public ImageUtils get() {
        return provide();
    }

    public ImageUtils provide() {
        return newInstance();
    }

    /**
     * The JVM loads this holder only when create first reads INSTANCE, giving lazy, thread-safe
     * creation without locking.
     */
    private static final class SingletonHolder {
        private static final LoggerFactory INSTANCE = new LoggerFactory();
    }
}
