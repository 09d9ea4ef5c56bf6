/*
 * Builds a FetcherC from a Fetcher obtained through the injected provider, delegating construction
 * to the shared network module.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network;

import javax.inject.Provider;
import com.sdk.api.http.Fetcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.sdk.android.library.feature.ui.flow.network.FetcherC;

public final class FetcherCFactory implements Factory<FetcherC> {
    private final Provider<Fetcher> onfidoFetcherProvider;

    /**
     * Only the provider is stored, and no Fetcher is requested until get() runs.
     */
    public FetcherCFactory(Provider<Fetcher> provider) {
        this.onfidoFetcherProvider = provider;
    }

    public static FetcherCFactory create(Provider<Fetcher> provider) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return new FetcherCFactory(provider);
    }

    public static FetcherC provideFetcherC(Fetcher fetcher) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        // A null result from the module is rejected with a NullPointerException.
        return Preconditions.checkNotNull(FetcherProviderModule.INSTANCE.provideFetcherC(fetcher));
    }

    @Override
    public FetcherC get() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        // Each call repeats the provider lookup and the module call, so this factory keeps no
        // FetcherC.
        return provideFetcherC(this.onfidoFetcherProvider.get());
    }
}
