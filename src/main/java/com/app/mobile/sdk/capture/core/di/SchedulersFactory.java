/*
 * Supplies a SchedulerProvider through one shared factory instance returned by create(), which
 * asks SingletonServiceHolder.INSTANCE for a provider on each get().
 */
package com.app.mobile.sdk.capture.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;

public final class SchedulersFactory implements Factory {
    public static SchedulersFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static SchedulerProvider provideSchedulerProvider() {
        return Preconditions.checkNotNull(SingletonServiceHolder.INSTANCE.provideSchedulerProvider());
    }

    @Override
    public Object get() {
        return getInstance();
    }

    public SchedulerProvider getInstance() {
        return provideSchedulerProvider();
    }

    /**
     * The holder class is loaded, and the instance built, only when create first reads INSTANCE.
     * JVM class initialisation makes this happen once, even under concurrent calls.
     */
    private static final class SingletonHolder {
        private static final SchedulersFactory INSTANCE;

        static {
            INSTANCE = new SchedulersFactory();
        }
    }
}
