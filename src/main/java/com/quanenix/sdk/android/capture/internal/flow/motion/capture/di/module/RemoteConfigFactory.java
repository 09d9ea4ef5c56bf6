/*
 * Derives the motion video settings from the remote configuration for dependency injection.
 * getInstance reads a RemoteConfig from the stored provider and hands it to settings, which asks
 * ModuleProvides for the MotionVideoSettings and rejects a null result. Since nothing is cached,
 * each get call derives the settings again from the RemoteConfig the provider returns at that
 * moment.
 */
package com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module;

import javax.inject.Provider;
import app.feature.data.remote.model.CaptureConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig;

public final class RemoteConfigFactory implements Factory {
    private final Provider<RemoteConfig> onfidoRemoteConfigProvider;

    public RemoteConfigFactory(Provider<RemoteConfig> provider) {
        this.onfidoRemoteConfigProvider = provider;
    }

    public static RemoteConfigFactory create(Provider<RemoteConfig> provider) {
        RemoteConfigFactory remoteConfigFactory = new RemoteConfigFactory(provider);
        return remoteConfigFactory;
    }

    public static CaptureConfiguration.Motion.MotionVideoSettings settings(RemoteConfig remoteConfig) {
        CaptureConfiguration.Motion.MotionVideoSettings provideSettings = ModuleProvides.Companion.provideSettings(remoteConfig);
        // The derived settings pass through Preconditions.checkNotNullFromProvides before they are returned, the same
        // step used by each provides-method.
        return Preconditions.checkNotNullFromProvides(provideSettings);
    }

    @Override
    public Object get() {
        CaptureConfiguration.Motion.MotionVideoSettings motionVideoSettings = getInstance();
        return motionVideoSettings;
    }

    /**
     * The return type is the nested CaptureConfiguration.Motion.MotionVideoSettings, not the whole
     * configuration, so injection sites receive only the motion video settings.
     */
    public CaptureConfiguration.Motion.MotionVideoSettings getInstance() {
        CaptureConfiguration.Motion.MotionVideoSettings settings = settings(this.onfidoRemoteConfigProvider.get());
        return settings;
    }
}
