/*
 * Builds FaceDetectionSource objects for dependency injection by pairing a Play services
 * ModuleInstallClient with an ML Kit FaceDetector. get resolves both providers and forwards them
 * to newInstance, so each call yields a new source, and create returns a new factory on every
 * call.
 */
package cynotix.nfde45359.android.sdk.capture.features.face.detection.capture.detector.impl;

import com.google.android.gms.common.moduleinstall.ModuleInstallClient;
import com.google.mlkit.vision.face.FaceDetector;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class FaceDetectorFactory implements Factory<FaceDetectionSource> {
  private final Provider<ModuleInstallClient> moduleInstallClientProvider;

  private final Provider<FaceDetector> faceDetectionModelProvider;

  /**
   * Only keeps the providers; neither the client nor the detector is obtained until get.
   */
  public FaceDetectorFactory(Provider<ModuleInstallClient> moduleInstallClientProvider,
      Provider<FaceDetector> faceDetectionModelProvider) {
    this.moduleInstallClientProvider = moduleInstallClientProvider;
    this.faceDetectionModelProvider = faceDetectionModelProvider;
  }

  public static FaceDetectorFactory create(
      Provider<ModuleInstallClient> moduleInstallClientProvider,
      Provider<FaceDetector> faceDetectionModelProvider) {
    return new FaceDetectorFactory(moduleInstallClientProvider, faceDetectionModelProvider);
  }

  public static FaceDetectionSource newInstance(ModuleInstallClient moduleInstallClient,
      FaceDetector faceDetectionModel) {
    return new FaceDetectionSource(moduleInstallClient, faceDetectionModel);
  }

  @Override
  public FaceDetectionSource get() {
    // The module install client is resolved before the face detector, matching the argument order
    // of the FaceDetectionSource constructor.
    return newInstance(moduleInstallClientProvider.get(), faceDetectionModelProvider.get());
  }
}
