/*
 * Builds IdentityManager instances for Dagger dependency injection from an IdentityInteractor and
 * a RemoteConfig. The constructor only stores the two providers. get() queries them and passes the
 * results to newInstance, so each get() call asks both providers again and constructs a new
 * IdentityManager.
 */
package com.lorverel.android.sdk.core.internal.identity;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.app.sdk.flow.base.analytics.IdentityInteractor;
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig;

public final class IdentityManagerFactory implements Factory<IdentityManager> {
    private final Provider<IdentityInteractor> identityInteractorProvider;

    /**
     * Supplies the RemoteConfig passed as the second constructor argument; create names the same
     * parameter remoteConfigProvider.
     */
    private final Provider<RemoteConfig> onfidoRemoteConfigProvider;

    public IdentityManagerFactory(Provider<IdentityInteractor> identityInteractorProvider,
            Provider<RemoteConfig> onfidoRemoteConfigProvider) {
        this.identityInteractorProvider = identityInteractorProvider;
        this.onfidoRemoteConfigProvider = onfidoRemoteConfigProvider;
    }

    public static IdentityManagerFactory create(
            Provider<IdentityInteractor> identityInteractorProvider,
            Provider<RemoteConfig> remoteConfigProvider) {
        return new IdentityManagerFactory(identityInteractorProvider, remoteConfigProvider);
    }

    public static IdentityManager newInstance(IdentityInteractor identityInteractor,
            RemoteConfig remoteConfig) {
        return new IdentityManager(identityInteractor, remoteConfig);
    }

    /**
     * Java evaluates arguments left to right, so the interactor provider is queried before the
     * config provider, matching the parameter order of newInstance.
     */
    @Override
    public IdentityManager get() {
        return newInstance(identityInteractorProvider.get(), onfidoRemoteConfigProvider.get());
    }
}
