/*
 * Dagger factory that yields an AnalyticsApi built from an ApiFetcher. The static
 * provideFetcherService forwards to FetcherProviderModule.INSTANCE.provideConfigApi, so the module
 * method has a different name from this factory's method. Each get() pulls an ApiFetcher from the
 * provider and calls the module again. checkNotNull turns a null result into a
 * NullPointerException.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network;

import app.sdk.core.feature.data.remote.api.config.model.AnalyticsApi;
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiFetcher;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FetcherServiceFactory implements Factory<AnalyticsApi> {
  private final Provider<ApiFetcher> onfidoFetcherProvider;

  public FetcherServiceFactory(Provider<ApiFetcher> onfidoFetcherProvider) {
    this.onfidoFetcherProvider = onfidoFetcherProvider;
  }

  public static FetcherServiceFactory create(Provider<ApiFetcher> fetcherProvider) {
    return new FetcherServiceFactory(fetcherProvider);
  }

  public static AnalyticsApi provideFetcherService(ApiFetcher fetcher) {
    return Preconditions.checkNotNull(FetcherProviderModule.INSTANCE.provideConfigApi(fetcher));
  }

  @Override
  public AnalyticsApi get() {
    return createInstance();
  }

  public AnalyticsApi createInstance() {
    return provideFetcherService(onfidoFetcherProvider.get());
  }
}
