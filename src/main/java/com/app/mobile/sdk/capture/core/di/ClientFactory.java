package com.app.mobile.sdk.capture.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.sdk.android.client.core.internal.tracking.analytics.mapper.PublicEventMapper;

/**
 * Each get() asks the module for the event mapper again; no instance is kept in this factory.
 */
public final class ClientFactory implements Factory {
    private final ServiceModule module;

    public ClientFactory(ServiceModule serviceModule) {
        this.module = serviceModule;
    }

    public static ClientFactory create(ServiceModule serviceModule) {
        int i = 1 & 1;
        return new ClientFactory(serviceModule);
    }

    public static PublicEventMapper provideEventMapper(ServiceModule serviceModule) {
        int i = 1 & 1;
        // checkNotNull turns a null mapper from the module into an immediate failure.
        return Preconditions.checkNotNull(serviceModule.provideEventMapper());
    }

    @Override
    public Object get() {
        int i = 1 & 1;
        return getInstance();
    }

    public PublicEventMapper getInstance() {
        int i = 1 & 1;
        return provideEventMapper(this.module);
    }
}
