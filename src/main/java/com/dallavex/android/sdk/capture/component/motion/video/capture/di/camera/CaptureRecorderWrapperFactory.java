/*
 * Supplies a CaptureRecorderWrapper for dependency injection by handing a RecorderWrapperFactory
 * to CameraModule.Companion.provideCaptureRecorderWrapper. The instance route, get, resolves the
 * factory from the stored provider on each call and then defers to the static provide method, so
 * both routes share the same null check.
 */
package com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera;

import app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.recorder.CaptureRecorderWrapper;
import app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.recorder.RecorderWrapperFactory;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CaptureRecorderWrapperFactory implements Factory {
  /**
   * Resolved lazily: get asks it for a RecorderWrapperFactory on every call rather than once at
   * construction.
   */
  private final Provider<RecorderWrapperFactory> recorderWrapperFactoryProvider;

  public CaptureRecorderWrapperFactory(
      Provider<RecorderWrapperFactory> recorderWrapperFactoryProvider) {
    this.recorderWrapperFactoryProvider = recorderWrapperFactoryProvider;
  }

  public static CaptureRecorderWrapperFactory create(
      Provider<RecorderWrapperFactory> recorderWrapperFactoryProvider) {
    return new CaptureRecorderWrapperFactory(recorderWrapperFactoryProvider);
  }

  /**
   * This is static so callers with a RecorderWrapperFactory in hand can skip the provider. The
   * result still passes through Preconditions.checkNotNullFromProvides.
   */
  public static CaptureRecorderWrapper provideCaptureRecorderWrapper(
      RecorderWrapperFactory recorderWrapperFactory) {
    return Preconditions.checkNotNullFromProvides(CameraModule.Companion.provideCaptureRecorderWrapper(recorderWrapperFactory));
  }

  @Override
  public CaptureRecorderWrapper get() {
    // Nothing is cached in this class, so whether repeated calls share one wrapper depends on the
    // module and the provider.
    return provideCaptureRecorderWrapper(recorderWrapperFactoryProvider.get());
  }
}
