package cynotix.nfde45359.android.sdk.capture.features.face.detection.capture.detector.impl;

import com.google.android.gms.common.moduleinstall.ModuleInstallClient;
import com.google.mlkit.vision.face.FaceDetector;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;

/**
 * Produces a new FaceDetectionSource per get(), pairing a module install client with an ML Kit
 * face detector taken from the providers.
 */
public final class FaceDetectorFactory implements b9c7a9bbd<FaceDetectionSource> {
  private final e93381216<ModuleInstallClient> moduleInstallClientProvider;

  private final e93381216<FaceDetector> faceDetectionModelProvider;

  public FaceDetectorFactory(e93381216<ModuleInstallClient> moduleInstallClientProvider,
      e93381216<FaceDetector> faceDetectionModelProvider) {
    this.moduleInstallClientProvider = moduleInstallClientProvider;
    this.faceDetectionModelProvider = faceDetectionModelProvider;
  }

  public static FaceDetectorFactory create(
      e93381216<ModuleInstallClient> moduleInstallClientProvider,
      e93381216<FaceDetector> faceDetectionModelProvider) {
    return new FaceDetectorFactory(moduleInstallClientProvider, faceDetectionModelProvider);
  }

  /**
   * Direct construction path that skips the providers when both collaborators are already in hand.
   */
  public static FaceDetectionSource newInstance(ModuleInstallClient moduleInstallClient,
      FaceDetector faceDetectionModel) {
    return new FaceDetectionSource(moduleInstallClient, faceDetectionModel);
  }

  @Override
  public FaceDetectionSource get() {
    // Each call asks both providers anew, so any sharing of the client or detector is decided by
    // those providers.
    return newInstance(moduleInstallClientProvider.get(), faceDetectionModelProvider.get());
  }
}
