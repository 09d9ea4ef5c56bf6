package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network;

import com.app.mobile.sdk.capture.internal.network.InterceptorProvider;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Builds an OkHttpClient from the interceptor provider; each get() creates a new client unless a scoped
 * wrapper caches it.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<InterceptorProvider> providerProvider;

  public OkHttpClientFactory(Provider<InterceptorProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static OkHttpClientFactory create(Provider<InterceptorProvider> networkConfigProvider) {
    return new OkHttpClientFactory(networkConfigProvider);
  }

  /**
   * Delegates to FetcherProviderModule.INSTANCE; a null client fails here via checkNotNull.
   */
  public static OkHttpClient provideOkHttpClient(InterceptorProvider config) {
    return Preconditions.checkNotNull(FetcherProviderModule.INSTANCE.provideOkHttpClient(config));
  }

  @Override
  public OkHttpClient get() {
    return createInstance();
  }

  /**
   * The provider's interceptors are read at build time, so later changes affect only clients built
   * afterwards.
   */
  public OkHttpClient createInstance() {
    return provideOkHttpClient(providerProvider.get());
  }
}
