/*
 * Dagger factory that wraps an ApiFetcher into a FetcherClient through
 * FetcherProviderModule.INSTANCE.provideFetcherClient. The ApiFetcher imported here comes from a
 * different package than the one FetcherServiceFactory uses, so the two types are not
 * interchangeable. Each get() pulls an ApiFetcher from the provider and repeats the conversion. A
 * null result throws a NullPointerException.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network;

import com.dallavex.android.sdk.verification.flow.steps.document.submission.remote.FetcherClient;
import com.dallavex.api.client.ApiFetcher;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FetcherClientFactory implements Factory<FetcherClient> {
  private final Provider<ApiFetcher> onfidoFetcherProvider;

  public FetcherClientFactory(Provider<ApiFetcher> onfidoFetcherProvider) {
    this.onfidoFetcherProvider = onfidoFetcherProvider;
  }

  public static FetcherClientFactory create(Provider<ApiFetcher> fetcherProvider) {
    return new FetcherClientFactory(fetcherProvider);
  }

  public static FetcherClient provideFetcherClient(ApiFetcher fetcher) {
    return Preconditions.checkNotNull(FetcherProviderModule.INSTANCE.provideFetcherClient(fetcher));
  }

  @Override
  public FetcherClient get() {
    return createInstance();
  }

  public FetcherClient createInstance() {
    return provideFetcherClient(onfidoFetcherProvider.get());
  }
}
