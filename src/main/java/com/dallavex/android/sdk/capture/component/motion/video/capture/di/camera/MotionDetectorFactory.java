/*
 * Supplies the FaceAnalyzer for motion capture by passing a flag and a MotionFaceDetectorFactory
 * to CameraModule.Companion.provideFaceAnalyzer. get pulls both values from their providers on
 * each call and funnels them through the static provideFaceAnalyzer, which throws
 * NullPointerException if the module returns null.
 */
package com.dallavex.android.sdk.capture.component.motion.video.capture.di.camera;

import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.MotionFaceDetectorFactory;
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.FaceAnalyzer;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MotionDetectorFactory implements Factory {
  /**
   * Source of the boolean switch forwarded unchanged to the module; which analyzer each value
   * selects is decided there.
   */
  private final Provider<Boolean> shouldUseMLKitProvider;
  private final Provider<MotionFaceDetectorFactory> motionFaceDetectorFactoryProvider;

  public MotionDetectorFactory(Provider<Boolean> shouldUseMLKitProvider,
      Provider<MotionFaceDetectorFactory> motionFaceDetectorFactoryProvider) {
    this.shouldUseMLKitProvider = shouldUseMLKitProvider;
    this.motionFaceDetectorFactoryProvider = motionFaceDetectorFactoryProvider;
  }

  public static MotionDetectorFactory create(Provider<Boolean> shouldUseMLKitProvider,
      Provider<MotionFaceDetectorFactory> motionFaceDetectorFactoryProvider) {
    return new MotionDetectorFactory(shouldUseMLKitProvider, motionFaceDetectorFactoryProvider);
  }

  public static FaceAnalyzer provideFaceAnalyzer(boolean shouldUseMLKit,
      MotionFaceDetectorFactory motionFaceDetectorFactory) {
    return Preconditions.checkNotNullFromProvides(CameraModule.Companion.provideFaceAnalyzer(shouldUseMLKit, motionFaceDetectorFactory));
  }

  @Override
  public FaceAnalyzer get() {
    // The Boolean from the provider is unboxed into the primitive parameter, so a null from it
    // throws NullPointerException before the module is reached.
    return provideFaceAnalyzer(shouldUseMLKitProvider.get(), motionFaceDetectorFactoryProvider.get());
  }
}
