/*
 * Supplies the ResultReceiver that the module's getAnalyticsEventListener builds from an
 * SdkConfig. Each get() call pulls the current config from its provider and asks the module again.
 */
package com.app.mobile.sdk.capture.core.di;

import com.dallavex.mobile.sdk.capture.core.di.SdkModule;

import android.os.ResultReceiver;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.app.sdk.flow.base.SdkConfig;

public final class ResultReceiverFactory implements Factory {
    private final SdkModule module;
    /**
     * Read only when getInstance runs, not at construction, so the config is fetched per request.
     */
    private final Provider<SdkConfig> onfidoConfigProvider;

    public ResultReceiverFactory(SdkModule module, Provider<SdkConfig> onfidoConfigProvider) {
        this.module = module;
        this.onfidoConfigProvider = onfidoConfigProvider;
    }

    public static ResultReceiverFactory create(SdkModule serviceModule, Provider<SdkConfig> provider) {
        return new ResultReceiverFactory(serviceModule, provider);
    }

    public static ResultReceiver provideResultReceiver(SdkModule serviceModule, SdkConfig config) {
        // No null check is made here, so a null receiver from the module reaches the caller
        // unchanged.
        return serviceModule.getAnalyticsEventListener(config);
    }

    public ResultReceiver getInstance() {
        return provideResultReceiver(this.module, this.onfidoConfigProvider.get());
    }

    @Override
    public Object get() {
        return getInstance();
    }
}
