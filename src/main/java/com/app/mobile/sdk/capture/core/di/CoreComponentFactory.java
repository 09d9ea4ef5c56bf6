/*
 * Supplies the CoreComponent that the module's getFlowConfig returns, calling the module anew on
 * each get() with no caching.
 */
package com.app.mobile.sdk.capture.core.di;

import com.dallavex.mobile.sdk.capture.core.di.SdkModule;

import dagger.internal.Factory;
import com.app.sdk.flow.CoreComponent;

public final class CoreComponentFactory implements Factory {
    private final SdkModule module;

    public CoreComponentFactory(SdkModule module) {
        this.module = module;
    }

    public static CoreComponentFactory create(SdkModule serviceModule) {
        return new CoreComponentFactory(serviceModule);
    }

    public static CoreComponent provideCoreComponent(SdkModule serviceModule) {
        // No null check is applied here, so a null from getFlowConfig reaches the caller
        // unchanged.
        return serviceModule.getFlowConfig();
    }

    @Override
    public Object get() {
        return getInstance();
    }

    public CoreComponent getInstance() {
        return provideCoreComponent(this.module);
    }
}
