package com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera;

import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.MotionFaceDetectorFactory;
import com.quanenix.mobile.sdk.capture.internal.features.avc.capture.presentation.capture.pipeline.face.FaceAnalyzer;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import cynotix.nfde45359.jcc464adb.p599e7ee7.ref2961f6;

public final class MotionDetectorFactory implements b9c7a9bbd {
  /**
   * This is a boxed Boolean provider. It is unboxed when passed to provideFaceAnalyzer.
   */
  private final e93381216<Boolean> shouldUseMLKitProvider;
  private final e93381216<MotionFaceDetectorFactory> motionFaceDetectorFactoryProvider;

  public MotionDetectorFactory(e93381216<Boolean> shouldUseMLKitProvider,
      e93381216<MotionFaceDetectorFactory> motionFaceDetectorFactoryProvider) {
    this.shouldUseMLKitProvider = shouldUseMLKitProvider;
    this.motionFaceDetectorFactoryProvider = motionFaceDetectorFactoryProvider;
  }

  public static MotionDetectorFactory create(e93381216<Boolean> shouldUseMLKitProvider,
      e93381216<MotionFaceDetectorFactory> motionFaceDetectorFactoryProvider) {
    return new MotionDetectorFactory(shouldUseMLKitProvider, motionFaceDetectorFactoryProvider);
  }

  /**
   * The primitive boolean means a null flag can never reach CameraModule. Unboxing fails before
   * this method runs.
   */
  public static FaceAnalyzer provideFaceAnalyzer(boolean shouldUseMLKit,
      MotionFaceDetectorFactory motionFaceDetectorFactory) {
    return ref2961f6.tf7e5f6d9(CameraModule.Companion.provideFaceAnalyzer(shouldUseMLKit, motionFaceDetectorFactory));
  }

  @Override
  public FaceAnalyzer get() {
    // Both providers are read on every call. A null Boolean from shouldUseMLKitProvider throws
    // NullPointerException here during unboxing, before any analyzer is built.
    return provideFaceAnalyzer(shouldUseMLKitProvider.get(), motionFaceDetectorFactoryProvider.get());
  }
}
