package com.app.mobile.sdk.capture.core.di;

import dagger.internal.Factory;
import cynotix.nfde45359.u7f4c2886.e27bd9834.CoreComponent;

/**
 * Returns the module's getFlowConfig() result as the CoreComponent, with no null check.
 */
public final class CoreComponentFactory implements Factory {
    private final ServiceModule module;

    public CoreComponentFactory(ServiceModule module) {
        this.module = module;
    }

    public static CoreComponentFactory create(ServiceModule serviceModule) {
        return new CoreComponentFactory(serviceModule);
    }

    public static CoreComponent provideCoreComponent(ServiceModule serviceModule) {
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
