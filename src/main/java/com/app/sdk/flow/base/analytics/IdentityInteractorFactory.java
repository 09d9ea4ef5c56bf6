package com.app.sdk.flow.base.analytics;

import android.content.Context;
import com.app.sdk.flow.base.util.DeviceMetadataProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class IdentityInteractorFactory implements Factory<IdentityInteractor> {
    private final Provider<Context> contextProvider;
    private final Provider<DeviceMetadataProvider> deviceMetadataProvider;

    private IdentityInteractorFactory(Provider<Context> contextProvider, Provider<DeviceMetadataProvider> deviceMetadataProvider) {
        this.contextProvider = contextProvider;
        this.deviceMetadataProvider = deviceMetadataProvider;
    }

    public static IdentityInteractorFactory create(Provider<Context> contextProvider, Provider<DeviceMetadataProvider> deviceMetadataProvider) {
        return new IdentityInteractorFactory(contextProvider, deviceMetadataProvider);
    }

    @Override
    public IdentityInteractor get() {
        return new IdentityInteractor(contextProvider.get(), deviceMetadataProvider.get());
    }
}
