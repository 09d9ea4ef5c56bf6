/*
 * Produces the liveness capture settings that the module derives from a remote config. get() pulls
 * a config from the injected provider and hands it, with the module, to the static method. A null
 * setting is rejected with a NullPointerException, and since nothing is stored, the module runs on
 * each request.
 */
package com.app.mobile.sdk.capture.core.di;

import com.dallavex.mobile.sdk.capture.core.di.SdkModule;

import app.feature.data.remote.model.CaptureConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig;

public final class SettingsFactory implements Factory {
    private final SdkModule module;
    private final Provider<RemoteConfig> onfidoRemoteConfigProvider;

    public SettingsFactory(SdkModule module, Provider<RemoteConfig> remoteConfigProvider) {
        this.module = module;
        this.onfidoRemoteConfigProvider = remoteConfigProvider;
    }

    public static SettingsFactory create(SdkModule module, Provider<RemoteConfig> remoteConfigProvider) {
        return new SettingsFactory(module, remoteConfigProvider);
    }

    public static CaptureConfiguration.LivenessCaptureConfig getLivenessCapture(SdkModule module, RemoteConfig remoteConfig) {
        return Preconditions.checkNotNull(module.getLivenessCapture(remoteConfig));
    }

    @Override
    public Object get() {
        return getInstance();
    }

    public CaptureConfiguration.LivenessCaptureConfig getInstance() {
        // A new remote config is fetched from the provider each time, so changes it exposes show
        // up in later results.
        return getLivenessCapture(this.module, this.onfidoRemoteConfigProvider.get());
    }
}
