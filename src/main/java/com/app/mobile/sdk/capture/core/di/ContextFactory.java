package com.app.mobile.sdk.capture.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the module's localized Context, not a raw application Context; other factories here
 * take their Context from a provider.
 */
public final class ContextFactory implements Factory {
    private final ServiceModule module;

    public ContextFactory(ServiceModule module) {
        this.module = module;
    }

    public static ContextFactory create(ServiceModule serviceModule) {
        return new ContextFactory(serviceModule);
    }

    public static Context provideContext(ServiceModule serviceModule) {
        // A null localized context throws here, so Context consumers can rely on a non-null value.
        return Preconditions.checkNotNullFromProvides(serviceModule.provideLocalizedContext());
    }

    public Context getInstance() {
        return provideContext(this.module);
    }

    @Override
    public Object get() {
        return getInstance();
    }
}
