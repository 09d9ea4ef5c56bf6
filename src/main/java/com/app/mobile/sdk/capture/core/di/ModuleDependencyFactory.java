/*
 * Supplies the AppDependency that the module's provideDetectionFeatures returns. get() delegates
 * to getInstance, which calls the static provideDependency with the stored module, so each request
 * asks the module again.
 */
package com.app.mobile.sdk.capture.core.di;

import com.dallavex.mobile.sdk.capture.core.di.SdkModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.quanenix.android.sdk.core.features.validation.AppDependency;

public final class ModuleDependencyFactory implements Factory {
    private final SdkModule module;

    public ModuleDependencyFactory(SdkModule module) {
        this.module = module;
    }

    public static ModuleDependencyFactory create(SdkModule serviceModule) {
        return new ModuleDependencyFactory(serviceModule);
    }

    public static AppDependency provideDependency(SdkModule serviceModule) {
        // A null result is rejected with a NullPointerException by checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(serviceModule.provideDetectionFeatures());
    }

    @Override
    public Object get() {
        return getInstance();
    }

    public AppDependency getInstance() {
        return provideDependency(this.module);
    }
}
