/*
 * Supplies a FaceDetectionSource to dependency injection. The stored providers give a
 * ModuleInstallClient and an ML Kit FaceDetector, and getInstance pulls one of each and passes
 * them to detectionSource. detectionSource delegates the building to ModuleProvides and checks the
 * result before returning it. Nothing is cached here, so ModuleProvides is consulted on every get
 * call.
 */
package com.quanenix.sdk.android.capture.internal.flow.motion.capture.di.module;

import com.google.android.gms.common.moduleinstall.ModuleInstallClient;
import com.google.mlkit.vision.face.FaceDetector;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import cynotix.nfde45359.android.sdk.capture.features.face.detection.capture.detector.impl.FaceDetectionSource;

public final class FaceDetectorFactory implements Factory {
    private final Provider<FaceDetector> faceDetectionModelProvider;
    private final Provider<ModuleInstallClient> installClientProvider;

    /**
     * The constructor takes the install client first and the detector second, while the fields are
     * declared in the other order. create and getInstance keep the constructor's argument order.
     */
    public FaceDetectorFactory(Provider<ModuleInstallClient> provider, Provider<FaceDetector> provider2) {
        this.installClientProvider = provider;
        this.faceDetectionModelProvider = provider2;
    }

    public static FaceDetectorFactory create(Provider<ModuleInstallClient> provider, Provider<FaceDetector> provider2) {
        FaceDetectorFactory faceDetectorFactory = new FaceDetectorFactory(provider, provider2);
        return faceDetectorFactory;
    }

    public static FaceDetectionSource detectionSource(ModuleInstallClient moduleInstallClient, FaceDetector faceDetector) {
        FaceDetectionSource provideFaceDetection = ModuleProvides.Companion.provideFaceDetection(moduleInstallClient, faceDetector);
        // The result goes through Preconditions.checkNotNullFromProvides before it is handed out, the same as the
        // other provides-methods.
        return Preconditions.checkNotNullFromProvides(provideFaceDetection);
    }

    @Override
    public Object get() {
        FaceDetectionSource faceDetectionSource = getInstance();
        return faceDetectionSource;
    }

    public FaceDetectionSource getInstance() {
        // Both providers are called on every request, install client first.
        FaceDetectionSource detectionSource = detectionSource(this.installClientProvider.get(), this.faceDetectionModelProvider.get());
        return detectionSource;
    }
}
