/*
 * Dagger factory that creates the LivenessApi from a Retrofit instance. createInstance() takes a
 * Retrofit from its provider and hands it to FetcherProviderModule.INSTANCE.provideLivenessApi.
 * checkNotNull rejects a null result with a NullPointerException. Nothing is cached, so each get()
 * repeats the whole chain.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.r2552ab16.di.network;

import com.example.identity.sdk.core.ui.capture.factory.video.LivenessApi;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<LivenessApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(retrofitProvider);
  }

  public static LivenessApi provideLivenessApi(Retrofit retrofit) {
    return Preconditions.checkNotNull(FetcherProviderModule.INSTANCE.provideLivenessApi(retrofit));
  }

  @Override
  public LivenessApi get() {
    return createInstance();
  }

  public LivenessApi createInstance() {
    return provideLivenessApi(retrofitProvider.get());
  }
}
