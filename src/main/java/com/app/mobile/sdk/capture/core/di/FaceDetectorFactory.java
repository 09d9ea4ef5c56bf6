package com.app.mobile.sdk.capture.core.di;

import com.google.mlkit.vision.face.FaceDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() asks the module for a face detector again; whether that is a new client is up to the
 * module.
 */
public final class FaceDetectorFactory implements Factory {
    private final ServiceModule module;

    public FaceDetectorFactory(ServiceModule serviceModule) {
        this.module = serviceModule;
    }

    public static FaceDetectorFactory create(ServiceModule serviceModule) {
        int i = 1 & 1;
        return new FaceDetectorFactory(serviceModule);
    }

    public static FaceDetector provideFaceDetectorClient(ServiceModule serviceModule) {
        int i = 1 & 1;
        // A null detector from the module fails here rather than at first use.
        return Preconditions.checkNotNull(serviceModule.provideFaceDetectorClient());
    }

    public FaceDetector getInstance() {
        int i = 1 & 1;
        return provideFaceDetectorClient(this.module);
    }

    @Override
    public Object get() {
        int i = 1 & 1;
        return getInstance();
    }
}
