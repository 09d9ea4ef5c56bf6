/*
 * Creates a TakePictureSuccessHelper from a CaptureFrameProcessor and a SchedulerProvider. The
 * providers are stored at construction and read only when get() runs, after which newInstance
 * constructs a new helper. Nothing is shared between calls unless the providers themselves return
 * shared objects.
 */
package com.selbetra.android.sdk.capture.ui.camera.internal.document.auto.picture;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;
import com.example.android.sdk.core.document.analysis.impl.service.CaptureFrameProcessor;
import com.dallavex.android.sdk.capture.document.analysis.internal.autocapture.domain.controller.TakePictureSuccessHelper;

public final class TakePictureHelperFactory implements Factory {
  private final Provider<CaptureFrameProcessor> postTakePictureResultsHelperProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public TakePictureHelperFactory(
      Provider<CaptureFrameProcessor> postTakePictureResultsHelperProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.postTakePictureResultsHelperProvider = postTakePictureResultsHelperProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static TakePictureHelperFactory create(
      Provider<CaptureFrameProcessor> postTakePictureResultsHelperProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new TakePictureHelperFactory(postTakePictureResultsHelperProvider, schedulersProvider);
  }

  /**
   * Usable directly when both dependencies are already in hand; it adds no null checks before
   * calling the constructor.
   */
  public static TakePictureSuccessHelper newInstance(
      CaptureFrameProcessor postTakePictureResultsHelper, SchedulerProvider schedulers) {
    return new TakePictureSuccessHelper(postTakePictureResultsHelper, schedulers);
  }

  @Override
  public TakePictureSuccessHelper get() {
    // The processor provider is read before the schedulers provider.
    return newInstance(postTakePictureResultsHelperProvider.get(), schedulersProvider.get());
  }
}
