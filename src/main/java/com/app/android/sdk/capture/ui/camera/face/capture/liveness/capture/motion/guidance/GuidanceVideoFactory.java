/*
 * Constructs the guidance-video view model from three injected dependencies: a VideoSource, a
 * SchedulerProvider and a Storage. The providers are only stored at construction and read when
 * get() or provide() runs, so the dependencies are resolved lazily, once for each view model
 * built.
 */
package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.o7772a2e2.fc3113f62.VideoSource;
import com.app.platform.sdk.module.feature.storage.Storage;

public final class GuidanceVideoFactory implements Factory {
  private final Provider<VideoSource> guidanceVideoRepositoryProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<Storage> storageProvider;

  public GuidanceVideoFactory(Provider<VideoSource> guidanceVideoRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<Storage> storageProvider) {
    this.guidanceVideoRepositoryProvider = guidanceVideoRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.storageProvider = storageProvider;
  }

  public static GuidanceVideoFactory create(Provider<VideoSource> guidanceVideoRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<Storage> storageProvider) {
    return new GuidanceVideoFactory(guidanceVideoRepositoryProvider, schedulersProvider, storageProvider);
  }

  /**
   * The declared return type is the GuidanceVideoViewModel interface while the object built is
   * GuidanceVideoViewModelImpl, so callers see only the interface; arguments go to the constructor
   * in the same order.
   */
  public static GuidanceVideoViewModel newInstance(VideoSource guidanceVideoRepository,
      SchedulerProvider schedulers, Storage storage) {
    return new GuidanceVideoViewModelImpl(guidanceVideoRepository, schedulers, storage);
  }

  @Override
  public Object get() {
    // get() returns Object because Factory is implemented as a raw type; it forwards to the typed
    // provide().
    return provide();
  }
  public GuidanceVideoViewModel provide() {
    // The three providers are read in argument order on every call, giving a new view model each
    // time.
    return newInstance(guidanceVideoRepositoryProvider.get(), schedulersProvider.get(), storageProvider.get());
  }
}
