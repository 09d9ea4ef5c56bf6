/*
 * Builds the BarcodeValidationSuspender from a remote config and a scheduler provider, both drawn
 * from injected providers. getInstance() reads the providers and hands the values to the static
 * method. That method asks the module and throws a NullPointerException on a null result. No
 * result is cached, so each get() reaches the module again.
 */
package com.app.mobile.sdk.capture.core.di;

import com.dallavex.mobile.sdk.capture.core.di.SdkModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.sdk.api.capture.validation.model.BarcodeValidationSuspender;
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;

public final class RepositoryFactory2 implements Factory {
    private final SdkModule module;
    private final Provider<RemoteConfig> remoteConfigProvider;
    private final Provider<SchedulerProvider> schedulersProvider;

    public RepositoryFactory2(SdkModule module, Provider<RemoteConfig> remoteConfigProvider, Provider<SchedulerProvider> schedulersProvider) {
        this.module = module;
        this.remoteConfigProvider = remoteConfigProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static RepositoryFactory2 create(SdkModule module, Provider<RemoteConfig> remoteConfigProvider, Provider<SchedulerProvider> schedulersProvider) {
        return new RepositoryFactory2(module, remoteConfigProvider, schedulersProvider);
    }

    /**
     * Callers holding the values can use this static entry directly. The module receives the
     * config first and the scheduler provider second, matching its parameter order.
     */
    public static BarcodeValidationSuspender provideRemoteConfigWrapper(SdkModule module, RemoteConfig remoteConfig, SchedulerProvider schedulerProvider) {
        return Preconditions.checkNotNull(module.provideRemoteConfigWrapper(remoteConfig, schedulerProvider));
    }

    @Override
    public Object get() {
        return getInstance();
    }

    public BarcodeValidationSuspender getInstance() {
        // The config provider is read before the scheduler provider, and both are read again on
        // every call. Each suspender therefore reflects whatever those providers return at that
        // moment.
        return provideRemoteConfigWrapper(this.module, this.remoteConfigProvider.get(), this.schedulersProvider.get());
    }
}
