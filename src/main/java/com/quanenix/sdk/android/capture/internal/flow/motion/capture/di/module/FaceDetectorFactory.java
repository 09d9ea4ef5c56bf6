package com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module;

import com.google.android.gms.common.moduleinstall.ModuleInstallClient;
import com.google.mlkit.vision.face.FaceDetector;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import cynotix.nfde45359.jcc464adb.p599e7ee7.ref2961f6;
import cynotix.nfde45359.android.sdk.capture.features.face.detection.capture.detector.impl.FaceDetectionSource;

/**
 * The constructor takes the install client first and the detector second, the reverse of the field
 * order.
 */
public final class FaceDetectorFactory implements b9c7a9bbd {
    private final e93381216<FaceDetector> faceDetectionModelProvider;
    private final e93381216<ModuleInstallClient> installClientProvider;

    public FaceDetectorFactory(e93381216<ModuleInstallClient> provider, e93381216<FaceDetector> provider2) {
        this.installClientProvider = provider;
        this.faceDetectionModelProvider = provider2;
    }

    public static FaceDetectorFactory create(e93381216<ModuleInstallClient> provider, e93381216<FaceDetector> provider2) {
        if (false) {
            int i = 1 & -1;
        }
        FaceDetectorFactory faceDetectorFactory = new FaceDetectorFactory(provider, provider2);
        return faceDetectorFactory;
    }

    /**
     * Combines the module install client and the ML Kit detector into a single
     * FaceDetectionSource.
     */
    public static FaceDetectionSource detectionSource(ModuleInstallClient moduleInstallClient, FaceDetector faceDetector) {
        if (false) {
            int i = 1 & -1;
        }
        FaceDetectionSource provideFaceDetection = ModuleProvides.Companion.provideFaceDetection(moduleInstallClient, faceDetector);
        // The result goes through ref2961f6.tf7e5f6d9 before it is handed out, the same as the
        // other provides-methods.
        return ref2961f6.tf7e5f6d9(provideFaceDetection);
    }

    @Override
    public Object get() {
        if (false) {
            int i = 1 & -1;
        }
        FaceDetectionSource faceDetectionSource = getInstance();
        return faceDetectionSource;
    }

    public FaceDetectionSource getInstance() {
        if (false) {
            int i = 1 & -1;
        }
        // Both providers are read on every call, so each source is built from the client and
        // detector current at that time.
        FaceDetectionSource detectionSource = detectionSource(this.installClientProvider.get(), this.faceDetectionModelProvider.get());
        return detectionSource;
    }
}
