/*
 * Builds CameraControllerImpl instances for Dagger from four injected providers. The providers are
 * stored at construction. Each provide() or get() call pulls one value from every provider, in the
 * order camera wrapper, recorder wrapper, support check, face analyzer, and passes them to
 * newInstance. The static create and newInstance methods let callers build the factory or the
 * controller directly. Nothing is cached here, so every call yields a new controller.
 */
package com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.wrapper.CameraWrapper;
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.FaceAnalyzer;
import app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.recorder.CaptureRecorderWrapper;
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.ed9ada765.sdd79338c.ifd5f460d.u3da84618.devicesupport.SupportCheck;

public final class VideoPipelineFactory implements Factory {
  /**
   * Providers are kept unresolved, so dependencies are fetched on each provide() call rather than
   * when the factory itself is built.
   */
  private final Provider<CameraWrapper> cameraWrapperProvider;

  private final Provider<CaptureRecorderWrapper> recorderWrapperProvider;

  private final Provider<SupportCheck> isPersistentSurfaceSupportedUseCaseProvider;

  private final Provider<FaceAnalyzer> faceDetectorProvider;

  public VideoPipelineFactory(Provider<CameraWrapper> cameraWrapperProvider,
      Provider<CaptureRecorderWrapper> recorderWrapperProvider,
      Provider<SupportCheck> isPersistentSurfaceSupportedUseCaseProvider,
      Provider<FaceAnalyzer> faceDetectorProvider) {
    this.cameraWrapperProvider = cameraWrapperProvider;
    this.recorderWrapperProvider = recorderWrapperProvider;
    this.isPersistentSurfaceSupportedUseCaseProvider = isPersistentSurfaceSupportedUseCaseProvider;
    this.faceDetectorProvider = faceDetectorProvider;
  }

  public static VideoPipelineFactory create(Provider<CameraWrapper> cameraWrapperProvider,
      Provider<CaptureRecorderWrapper> recorderWrapperProvider,
      Provider<SupportCheck> isPersistentSurfaceSupportedUseCaseProvider,
      Provider<FaceAnalyzer> faceDetectorProvider) {
    return new VideoPipelineFactory(cameraWrapperProvider, recorderWrapperProvider, isPersistentSurfaceSupportedUseCaseProvider, faceDetectorProvider);
  }

  /**
   * Arguments go unchanged to the CameraControllerImpl constructor, so a change to that
   * constructor's parameter order must be matched here and in provide().
   */
  public static CameraControllerImpl newInstance(CameraWrapper cameraWrapper,
      CaptureRecorderWrapper recorderWrapper,
      SupportCheck isPersistentSurfaceSupportedUseCase,
      FaceAnalyzer faceDetector) {
    return new CameraControllerImpl(cameraWrapper, recorderWrapper, isPersistentSurfaceSupportedUseCase, faceDetector);
  }

  /**
   * The raw Factory interface returns Object; callers that need the concrete type should call
   * provide() instead.
   */
  @Override
  public Object get() {
    return provide();
  }

  public CameraControllerImpl provide() {
    return newInstance(cameraWrapperProvider.get(), recorderWrapperProvider.get(), isPersistentSurfaceSupportedUseCaseProvider.get(), faceDetectorProvider.get());
  }
}
