/*
 * Supplies a LogService by passing an ApiFetcher from the injected provider to the module's
 * provideStatusApi method.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network;

import javax.inject.Provider;
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiFetcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.sdk.core.internal.analytics.logging.remote.api.logger.LogService;

public final class FetcherBFactory implements Factory<LogService> {
    private final Provider<ApiFetcher> onfidoFetcherProvider;

    public FetcherBFactory(Provider<ApiFetcher> provider) {
        this.onfidoFetcherProvider = provider;
    }

    public static FetcherBFactory create(Provider<ApiFetcher> provider) {
        return new FetcherBFactory(provider);
    }

    public static LogService provideFetcherB(ApiFetcher fetcher) {
        // The module's result is null-checked, so a null return throws instead of being injected.
        return Preconditions.checkNotNull(FetcherProviderModule.INSTANCE.provideStatusApi(fetcher));
    }

    @Override
    public LogService get() {
        // Nothing is cached: each call asks the provider for an ApiFetcher and calls the module
        // again.
        return provideFetcherB(this.onfidoFetcherProvider.get());
    }
}
