/*
 * Builds a Repository from three inputs: a remote ApiDocumentLoader, a local
 * SupportedDocumentsRepository and a RemoteConfig. Each get() call pulls one value from each
 * provider and hands all three to RepositoryProvidersKt.provideRepository, and the result is
 * null-checked but not cached here.
 */
package com.app.mobile.sdk.capture.core.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.app.sdk.core.data.documents.repository.supported.resource.di.SupportedDocumentsRepository;
import com.app.sdk.core.data.documents.repository.supported.remote.di.ApiDocumentLoader;
import com.app.sdk.core.data.documents.repository.supported.remote.di.Repository;
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig;

public final class RepositoryFactory implements Factory {
    private final Provider<SupportedDocumentsRepository> localSourceProvider;
    private final Provider<RemoteConfig> onfidoRemoteConfigProvider;
    private final Provider<ApiDocumentLoader> remoteSourceProvider;

    /**
     * The constructor takes remote, then local, then config, while the fields are declared in
     * another order. create passes its arguments straight through in this same order, so provider,
     * provider2 and provider3 must be remote, local and config respectively.
     */
    public RepositoryFactory(Provider<ApiDocumentLoader> remoteSourceProvider, Provider<SupportedDocumentsRepository> localSourceProvider, Provider<RemoteConfig> onfidoRemoteConfigProvider) {
        this.remoteSourceProvider = remoteSourceProvider;
        this.localSourceProvider = localSourceProvider;
        this.onfidoRemoteConfigProvider = onfidoRemoteConfigProvider;
    }

    public static Repository provideRepository(ApiDocumentLoader apiDocumentLoader, SupportedDocumentsRepository supportedDocumentsRepository, RemoteConfig remoteConfig) {
        return Preconditions.checkNotNullFromProvides(RepositoryProvidersKt.provideRepository(apiDocumentLoader, supportedDocumentsRepository, remoteConfig));
    }

    public static RepositoryFactory create(Provider<ApiDocumentLoader> provider, Provider<SupportedDocumentsRepository> provider2, Provider<RemoteConfig> provider3) {
        return new RepositoryFactory(provider, provider2, provider3);
    }

    @Override
    public Object get() {
        return getInstance();
    }

    public Repository getInstance() {
        // Providers are read in remote, local, config order, matching the parameters of
        // provideRepository.
        return provideRepository(this.remoteSourceProvider.get(), this.localSourceProvider.get(), this.onfidoRemoteConfigProvider.get());
    }
}
