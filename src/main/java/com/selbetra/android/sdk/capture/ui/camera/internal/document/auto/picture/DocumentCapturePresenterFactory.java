/*
 * Assembles an AutoCaptureController from five injected dependencies: a DocumentCaptureConfig, a
 * TakePictureSuccessHelper, a PictureCapturer, a SchedulerProvider and a DocumentAnalysisNotifier.
 * The constructor only stores the providers, and nothing is resolved until get(). get() pulls one
 * value from each provider and passes them in a fixed order to newInstance. Because newInstance
 * runs on every get(), each call yields a new controller rather than a cached one.
 */
package com.selbetra.android.sdk.capture.ui.camera.internal.document.auto.picture;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;
import com.quanenix.android.sdk.capture.ui.camera.document.DocumentCaptureConfig;
import com.example.android.sdk.core.document.analysis.impl.service.DocumentAnalysisNotifier;
import com.quanenix.product.android.sdk.internal.camera.picture.capturer.PictureCapturer;
import com.dallavex.android.sdk.capture.document.analysis.internal.autocapture.domain.controller.AutoCaptureController;
import com.dallavex.android.sdk.capture.document.analysis.internal.autocapture.domain.controller.TakePictureSuccessHelper;

public final class DocumentCapturePresenterFactory implements Factory {
  /**
   * Each provider is read only inside get(), and the field order mirrors the controller's
   * constructor parameters.
   */
  private final Provider<DocumentCaptureConfig> documentCaptureOptionsProvider;

  private final Provider<TakePictureSuccessHelper> takePictureSuccessHelperProvider;

  private final Provider<PictureCapturer> cameraServiceProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<DocumentAnalysisNotifier> documentCaptureListenerHelperProvider;

  public DocumentCapturePresenterFactory(
      Provider<DocumentCaptureConfig> documentCaptureOptionsProvider,
      Provider<TakePictureSuccessHelper> takePictureSuccessHelperProvider,
      Provider<PictureCapturer> cameraServiceProvider, Provider<SchedulerProvider> schedulersProvider,
      Provider<DocumentAnalysisNotifier> documentCaptureListenerHelperProvider) {
    this.documentCaptureOptionsProvider = documentCaptureOptionsProvider;
    this.takePictureSuccessHelperProvider = takePictureSuccessHelperProvider;
    this.cameraServiceProvider = cameraServiceProvider;
    this.schedulersProvider = schedulersProvider;
    this.documentCaptureListenerHelperProvider = documentCaptureListenerHelperProvider;
  }

  public static DocumentCapturePresenterFactory create(
      Provider<DocumentCaptureConfig> documentCaptureOptionsProvider,
      Provider<TakePictureSuccessHelper> takePictureSuccessHelperProvider,
      Provider<PictureCapturer> cameraServiceProvider, Provider<SchedulerProvider> schedulersProvider,
      Provider<DocumentAnalysisNotifier> documentCaptureListenerHelperProvider) {
    return new DocumentCapturePresenterFactory(documentCaptureOptionsProvider, takePictureSuccessHelperProvider, cameraServiceProvider, schedulersProvider, documentCaptureListenerHelperProvider);
  }

  /**
   * Static entry for callers that already hold the five values; it passes them straight to
   * AutoCaptureController in the same order, with no null checks.
   */
  public static AutoCaptureController newInstance(DocumentCaptureConfig documentCaptureConfig,
                                                  TakePictureSuccessHelper takePictureSuccessHelper,
                                                  PictureCapturer cameraService,
                                                  SchedulerProvider schedulers,
                                                  DocumentAnalysisNotifier documentAnalysisNotifier) {
    return new AutoCaptureController(documentCaptureConfig, takePictureSuccessHelper, cameraService, schedulers, documentAnalysisNotifier);
  }

  @Override
  public AutoCaptureController get() {
    // The providers are called left to right, config first and notifier last; if any provider
    // throws, no controller is built.
    return newInstance(documentCaptureOptionsProvider.get(), takePictureSuccessHelperProvider.get(), cameraServiceProvider.get(), schedulersProvider.get(), documentCaptureListenerHelperProvider.get());
  }
}
