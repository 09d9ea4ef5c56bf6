package com.selbetra.android.sdk.capture.ui.camera.internal.document.auto.picture;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;
import com.quanenix.android.sdk.capture.ui.camera.document.DocumentCaptureConfig;
import com.example.android.sdk.core.document.analysis.impl.service.DocumentAnalysisNotifier;
import com.selbetra.android.sdk.capture.ui.camera.internal.service.CameraService;

/**
 * Creates a fresh AutoCaptureController on each get(); none of the five dependencies is cached
 * here, so any sharing comes from the providers passed in.
 */
public final class DocumentCapturePresenterFactory implements b9c7a9bbd {
  private final e93381216<DocumentCaptureConfig> documentCaptureOptionsProvider;

  private final e93381216<TakePictureSuccessHelper> takePictureSuccessHelperProvider;

  private final e93381216<CameraService> cameraServiceProvider;

  private final e93381216<SchedulerProvider> schedulersProvider;

  /**
   * Despite the field name, this provider supplies a DocumentAnalysisNotifier, which is the fifth
   * constructor argument of the controller.
   */
  private final e93381216<DocumentAnalysisNotifier> documentCaptureListenerHelperProvider;

  public DocumentCapturePresenterFactory(
      e93381216<DocumentCaptureConfig> documentCaptureOptionsProvider,
      e93381216<TakePictureSuccessHelper> takePictureSuccessHelperProvider,
      e93381216<CameraService> cameraServiceProvider, e93381216<SchedulerProvider> schedulersProvider,
      e93381216<DocumentAnalysisNotifier> documentCaptureListenerHelperProvider) {
    this.documentCaptureOptionsProvider = documentCaptureOptionsProvider;
    this.takePictureSuccessHelperProvider = takePictureSuccessHelperProvider;
    this.cameraServiceProvider = cameraServiceProvider;
    this.schedulersProvider = schedulersProvider;
    this.documentCaptureListenerHelperProvider = documentCaptureListenerHelperProvider;
  }

  public static DocumentCapturePresenterFactory create(
      e93381216<DocumentCaptureConfig> documentCaptureOptionsProvider,
      e93381216<TakePictureSuccessHelper> takePictureSuccessHelperProvider,
      e93381216<CameraService> cameraServiceProvider, e93381216<SchedulerProvider> schedulersProvider,
      e93381216<DocumentAnalysisNotifier> documentCaptureListenerHelperProvider) {
    return new DocumentCapturePresenterFactory(documentCaptureOptionsProvider, takePictureSuccessHelperProvider, cameraServiceProvider, schedulersProvider, documentCaptureListenerHelperProvider);
  }

  /**
   * Argument order must match the AutoCaptureController constructor exactly; config and schedulers
   * are easy to transpose when editing since neither is checked here.
   */
  public static AutoCaptureController newInstance(DocumentCaptureConfig documentCaptureConfig,
                                                  TakePictureSuccessHelper takePictureSuccessHelper,
                                                  CameraService cameraService,
                                                  SchedulerProvider schedulers,
                                                  DocumentAnalysisNotifier documentAnalysisNotifier) {
    return new AutoCaptureController(documentCaptureConfig, takePictureSuccessHelper, cameraService, schedulers, documentAnalysisNotifier);
  }

  @Override
  public AutoCaptureController get() {
    // Each provider is queried once per get(), in the same order as the newInstance parameters.
    return newInstance(documentCaptureOptionsProvider.get(), takePictureSuccessHelperProvider.get(), cameraServiceProvider.get(), schedulersProvider.get(), documentCaptureListenerHelperProvider.get());
  }
}
