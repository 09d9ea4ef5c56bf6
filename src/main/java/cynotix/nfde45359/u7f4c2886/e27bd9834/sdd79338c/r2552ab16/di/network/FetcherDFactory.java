/*
 * Supplies an ApplicantConsentApi by handing an ApiFetcher from the injected provider to the
 * module's provideDocumentApi method.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network;

import javax.inject.Provider;
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiFetcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.sdk.core.presentation.flow.ui.consent.data.ApplicantConsentApi;

public final class FetcherDFactory implements Factory<ApplicantConsentApi> {
    private final Provider<ApiFetcher> onfidoFetcherProvider;

    public FetcherDFactory(Provider<ApiFetcher> provider) {
        this.onfidoFetcherProvider = provider;
    }

    public static FetcherDFactory create(Provider<ApiFetcher> provider) {
        return new FetcherDFactory(provider);
    }

    public static ApplicantConsentApi provideFetcherD(ApiFetcher fetcher) {
        // Callable without a factory instance, and a null from the module raises a
        // NullPointerException.
        return Preconditions.checkNotNull(FetcherProviderModule.INSTANCE.provideDocumentApi(fetcher));
    }

    @Override
    public ApplicantConsentApi get() {
        // The provider is queried on every call, so the ApiFetcher is resolved lazily and the
        // result is not cached here.
        return provideFetcherD(this.onfidoFetcherProvider.get());
    }
}
