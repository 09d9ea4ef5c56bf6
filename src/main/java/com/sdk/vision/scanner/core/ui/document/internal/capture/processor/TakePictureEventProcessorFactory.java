/*
 * Produces TakePictureTransformer objects from a PictureCapturer, a TakePictureSuccessHelper, a
 * DocumentAnalysisNotifier and a SchedulerProvider. get() resolves the four providers in that
 * order and constructs a new transformer with them. DocumentAnalysisTransformerFactory also draws
 * a DocumentAnalysisNotifier from a provider of the same type. The two transformers share one
 * notifier only if that provider hands back the same object.
 */
package com.sdk.vision.scanner.core.ui.document.internal.capture.processor;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;
import com.example.android.sdk.core.document.analysis.impl.service.DocumentAnalysisNotifier;
import com.quanenix.product.android.sdk.internal.camera.picture.capturer.PictureCapturer;
import com.dallavex.android.sdk.capture.document.analysis.internal.autocapture.domain.controller.TakePictureSuccessHelper;

public final class TakePictureEventProcessorFactory implements
    Factory<TakePictureTransformer> {
  /**
   * Supplies a PictureCapturer despite the field's name.
   */
  private final Provider<PictureCapturer> cameraServiceProvider;

  private final Provider<TakePictureSuccessHelper> takePictureSuccessHelperProvider;

  private final Provider<DocumentAnalysisNotifier> documentCaptureListenerHelperProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  /**
   * Holds the four providers unresolved; nothing is fetched until get().
   */
  public TakePictureEventProcessorFactory(
      Provider<PictureCapturer> cameraServiceProvider,
      Provider<TakePictureSuccessHelper> takePictureSuccessHelperProvider,
      Provider<DocumentAnalysisNotifier> documentCaptureListenerHelperProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.cameraServiceProvider = cameraServiceProvider;
    this.takePictureSuccessHelperProvider = takePictureSuccessHelperProvider;
    this.documentCaptureListenerHelperProvider = documentCaptureListenerHelperProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public TakePictureTransformer get() {
    // Each call yields a new transformer with freshly resolved dependencies.
    return createInstance();
  }

  public TakePictureTransformer createInstance() {
    // Arguments resolve left to right, so the capturer is fetched first and the schedulers last.
    // An exception from any provider aborts construction.
    return newInstance(cameraServiceProvider.get(), takePictureSuccessHelperProvider.get(), documentCaptureListenerHelperProvider.get(), schedulersProvider.get());
  }

  public static TakePictureEventProcessorFactory create(
      Provider<PictureCapturer> cameraServiceProvider,
      Provider<TakePictureSuccessHelper> takePictureSuccessHelperProvider,
      Provider<DocumentAnalysisNotifier> documentCaptureListenerHelperProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new TakePictureEventProcessorFactory(cameraServiceProvider, takePictureSuccessHelperProvider, documentCaptureListenerHelperProvider, schedulersProvider);
  }

  /**
   * Takes resolved instances directly. The order must match the TakePictureTransformer
   * constructor, since values are forwarded positionally.
   */
  public static TakePictureTransformer newInstance(PictureCapturer cameraService,
      TakePictureSuccessHelper takePictureSuccessHelper,
      DocumentAnalysisNotifier documentCaptureListenerHelper, SchedulerProvider schedulers) {
    return new TakePictureTransformer(cameraService, takePictureSuccessHelper, documentCaptureListenerHelper, schedulers);
  }
}
