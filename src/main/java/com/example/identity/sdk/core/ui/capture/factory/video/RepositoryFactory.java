/*
 * Builds LivenessVideoLoader instances from three dependencies: a LivenessVideoProvider, a
 * VideoCache and a LivenessApi. get() resolves each provider and passes the values through
 * newInstance, which can also be called directly with ready-made arguments; create only wraps the
 * providers.
 */
package com.example.identity.sdk.core.ui.capture.factory.video;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.client.mobile.core.shared.platform.util.VideoCache;

public final class RepositoryFactory implements Factory<LivenessVideoLoader> {
  private final Provider<LivenessVideoProvider> urlProvider;

  private final Provider<VideoCache> cacheProvider;

  private final Provider<LivenessApi> apiProvider;

  public RepositoryFactory(
      Provider<LivenessVideoProvider> urlProvider, Provider<VideoCache> cacheProvider,
      Provider<LivenessApi> apiProvider) {
    this.urlProvider = urlProvider;
    this.cacheProvider = cacheProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public LivenessVideoLoader get() {
    // Providers are resolved on every call, so each get() yields a new loader holding whatever
    // instances the bindings hand out.
    return newInstance(urlProvider.get(), cacheProvider.get(), apiProvider.get());
  }

  public static RepositoryFactory create(
      Provider<LivenessVideoProvider> urlProvider, Provider<VideoCache> cacheProvider,
      Provider<LivenessApi> apiProvider) {
    return new RepositoryFactory(urlProvider, cacheProvider, apiProvider);
  }

  public static LivenessVideoLoader newInstance(LivenessVideoProvider livenessVideoProvider, VideoCache videoCache, LivenessApi livenessApi) {
    return new LivenessVideoLoader(livenessVideoProvider, videoCache, livenessApi);
  }
}
