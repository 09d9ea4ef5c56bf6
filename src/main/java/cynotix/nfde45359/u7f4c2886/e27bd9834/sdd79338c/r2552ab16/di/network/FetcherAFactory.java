/*
 * Builds a FetcherA by pulling a Fetcher from the injected provider and handing it to the shared
 * network module.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network;

import javax.inject.Provider;
import com.sdk.api.http.Fetcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.sdk.android.library.feature.internal.data.source.FetcherA;

public final class FetcherAFactory implements Factory<FetcherA> {
    /**
     * Read on each get() call, not at construction, so the Fetcher is resolved only when a
     * FetcherA is requested.
     */
    private final Provider<Fetcher> onfidoFetcherProvider;

    public FetcherAFactory(Provider<Fetcher> provider) {
        this.onfidoFetcherProvider = provider;
    }

    public static FetcherAFactory create(Provider<Fetcher> provider) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return new FetcherAFactory(provider);
    }

    public static FetcherA provideFetcherA(Fetcher fetcher) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        // A null from the module fails here with a NullPointerException.
        return Preconditions.checkNotNull(FetcherProviderModule.INSTANCE.provideFetcherA(fetcher));
    }

    @Override
    public FetcherA get() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return provideFetcherA(this.onfidoFetcherProvider.get());
    }
}
