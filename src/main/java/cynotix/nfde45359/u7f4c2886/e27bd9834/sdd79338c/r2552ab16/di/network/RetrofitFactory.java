/*
 * Dagger factory that assembles a Retrofit from an OkHttpClient and a kotlinx Json instance by
 * calling FetcherProviderModule.INSTANCE.provideRetrofit. Factories such as ApiServiceFactory take
 * this Retrofit as their input. A null result from the module throws a NullPointerException.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network;

import kotlinx.serialization.json.Json;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Json> jsonProvider;

  public RetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Json> jsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.jsonProvider = jsonProvider;
  }

  public static Retrofit provideRetrofit(OkHttpClient okHttpclient, Json json) {
    return Preconditions.checkNotNull(FetcherProviderModule.INSTANCE.provideRetrofit(okHttpclient, json));
  }

  public static RetrofitFactory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<Json> jsonProvider) {
    return new RetrofitFactory(okHttpClientProvider, jsonProvider);
  }

  @Override
  public Retrofit get() {
    return createInstance();
  }

  public Retrofit createInstance() {
    // Both providers are read on every call, the client first and then Json. Nothing is cached
    // here, so each get() builds a new Retrofit unless a scoped wrapper stores it.
    return provideRetrofit(okHttpClientProvider.get(), jsonProvider.get());
  }
}
