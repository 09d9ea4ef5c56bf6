/*
 * Supplies the upload executor on demand by passing a context, an auth token and a remote config
 * to the module's provider method. Each get() reads all three providers again and asks the module
 * for a fresh result, so this class keeps no instance of its own. The static method lets generated
 * code pass ready values and skip the factory object. A null from the module becomes a
 * NullPointerException from Preconditions instead of reaching the caller.
 */
package com.app.mobile.sdk.capture.core.di;

import com.dallavex.mobile.sdk.capture.core.di.SdkModule;

import android.content.Context;

import app.core.network.auth.token.AuthToken;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.SardineExecutor;

public final class ApiServiceFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final SdkModule module;
    private final Provider<RemoteConfig> remoteConfigProvider;
    private final Provider<AuthToken> tokenProvider;

    public ApiServiceFactory(SdkModule module, Provider<Context> contextProvider, Provider<AuthToken> tokenProvider, Provider<RemoteConfig> remoteConfigProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.tokenProvider = tokenProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    public static ApiServiceFactory create(SdkModule module, Provider<Context> contextProvider, Provider<AuthToken> tokenProvider, Provider<RemoteConfig> remoteConfigProvider) {
        return new ApiServiceFactory(module, contextProvider, tokenProvider, remoteConfigProvider);
    }

    public static SardineExecutor provideSardineService(SdkModule module, Context context, AuthToken authToken, RemoteConfig remoteConfig) {
        return Preconditions.checkNotNull(module.provideSardineService(context, authToken, remoteConfig));
    }

    @Override
    public Object get() {
        return getInstance();
    }

    public SardineExecutor getInstance() {
        // The providers are read in argument order (context, then token, then config) on every
        // call. Any provider that builds objects will therefore run once per getInstance(), not
        // once per factory.
        return provideSardineService(this.module, this.contextProvider.get(), this.tokenProvider.get(), this.remoteConfigProvider.get());
    }
}
