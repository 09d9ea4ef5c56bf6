/*
 * Builds a FaceOnDocumentDetectorGoogle for Dagger from a RemoteConfig provider. create() returns
 * a new factory on each call, and that factory keeps the provider. provide() resolves it and
 * builds a detector, while newInstance() builds one from a config the caller already holds.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.w81e7fb83.j4c286ef8;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig;

public final class FaceOnDocumentDetectorGoogleFactory implements Factory {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public FaceOnDocumentDetectorGoogleFactory(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  public FaceOnDocumentDetectorGoogle provide() {
    // The config is fetched anew for each detector, so the detector receives whatever config the
    // provider yields on this call.
    return newInstance(remoteConfigProvider.get());
  }

  public static FaceOnDocumentDetectorGoogleFactory create(Provider<RemoteConfig> remoteConfigProvider) {
    return new FaceOnDocumentDetectorGoogleFactory(remoteConfigProvider);
  }

  public static FaceOnDocumentDetectorGoogle newInstance(RemoteConfig remoteConfig) {
    return new FaceOnDocumentDetectorGoogle(remoteConfig);
  }
}
