package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network;

import com.dallavex.android.sdk.verification.internal.network.NetworkConfig;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * Builds an OkHttpClient from NetworkConfig; each get() creates a new client unless a scoped
 * wrapper caches it.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<NetworkConfig> providerProvider;

  public OkHttpClientFactory(Provider<NetworkConfig> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static OkHttpClientFactory create(Provider<NetworkConfig> networkConfigProvider) {
    return new OkHttpClientFactory(networkConfigProvider);
  }

  /**
   * Delegates to FetcherProviderModule.INSTANCE; a null client fails here via checkNotNull.
   */
  public static OkHttpClient provideOkHttpClient(NetworkConfig config) {
    return Preconditions.checkNotNull(FetcherProviderModule.INSTANCE.provideOkHttpClient(config));
  }

  @Override
  public OkHttpClient get() {
    return createInstance();
  }

  /**
   * NetworkConfig is read at build time, so later config changes affect only clients built
   * afterwards.
   */
  public OkHttpClient createInstance() {
    return provideOkHttpClient(providerProvider.get());
  }
}
