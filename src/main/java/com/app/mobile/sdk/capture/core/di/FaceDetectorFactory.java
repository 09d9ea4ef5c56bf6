/*
 * Supplies the face detector client by asking the module on each get(). Nothing is cached here, so
 * whether callers share one detector depends on the module method. A null client throws a
 * NullPointerException through Preconditions.
 */
package com.app.mobile.sdk.capture.core.di;

import com.dallavex.mobile.sdk.capture.core.di.SdkModule;

import com.google.mlkit.vision.face.FaceDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FaceDetectorFactory implements Factory {
    private final SdkModule module;

    public FaceDetectorFactory(SdkModule serviceModule) {
        this.module = serviceModule;
    }

    public static FaceDetectorFactory create(SdkModule serviceModule) {
        return new FaceDetectorFactory(serviceModule);
    }

    public static FaceDetector provideFaceDetectorClient(SdkModule serviceModule) {
        return Preconditions.checkNotNull(serviceModule.provideFaceDetectorClient());
    }

    public FaceDetector getInstance() {
        return provideFaceDetectorClient(this.module);
    }

    @Override
    public Object get() {
        return getInstance();
    }
}
