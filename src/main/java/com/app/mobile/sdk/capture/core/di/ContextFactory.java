/*
 * Supplies the Context that the module's provideLocalizedContext returns, asking the module again
 * on every get() call, with no caching and no dependency beyond the module.
 */
package com.app.mobile.sdk.capture.core.di;

import com.dallavex.mobile.sdk.capture.core.di.SdkModule;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory {
    private final SdkModule module;

    public ContextFactory(SdkModule module) {
        this.module = module;
    }

    public static ContextFactory create(SdkModule serviceModule) {
        return new ContextFactory(serviceModule);
    }

    public static Context provideContext(SdkModule serviceModule) {
        // A null context from the module fails here with a NullPointerException instead of being
        // handed on.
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
