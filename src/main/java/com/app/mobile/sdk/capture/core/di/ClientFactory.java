/*
 * Hands out the module's public event mapper. Both get() and getInstance() go through the static
 * method, which asks the module on every call and throws a NullPointerException if the module
 * returns null.
 */
package com.app.mobile.sdk.capture.core.di;

import com.dallavex.mobile.sdk.capture.core.di.SdkModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.sdk.android.client.core.internal.tracking.analytics.mapper.PublicEventMapper;

public final class ClientFactory implements Factory {
    private final SdkModule module;

    public ClientFactory(SdkModule serviceModule) {
        this.module = serviceModule;
    }

    public static ClientFactory create(SdkModule serviceModule) {
        return new ClientFactory(serviceModule);
    }

    public static PublicEventMapper provideEventMapper(SdkModule serviceModule) {
        // The module gets no arguments, so it alone decides whether callers share one mapper.
        return Preconditions.checkNotNull(serviceModule.provideEventMapper());
    }

    @Override
    public Object get() {
        return getInstance();
    }

    public PublicEventMapper getInstance() {
        return provideEventMapper(this.module);
    }
}
