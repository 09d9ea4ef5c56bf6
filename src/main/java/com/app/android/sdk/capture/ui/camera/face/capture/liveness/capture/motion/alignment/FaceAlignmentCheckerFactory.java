/*
 * Builds a FaceAlignmentEvaluator around a FaceAlignmentChecks dependency taken from an injected
 * Provider. Unlike the holder-based factories, each create() call returns a new factory, and each
 * provide() asks the provider again before constructing a new evaluator.
 */
package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util.FaceAlignmentChecks;

public final class FaceAlignmentCheckerFactory implements Factory {
  private final Provider<FaceAlignmentChecks> faceAlignmentChecksProvider;

  public FaceAlignmentCheckerFactory(Provider<FaceAlignmentChecks> faceAlignmentChecksProvider) {
    this.faceAlignmentChecksProvider = faceAlignmentChecksProvider;
  }

  public static FaceAlignmentCheckerFactory create(Provider<FaceAlignmentChecks> faceAlignmentChecksProvider) {
    return new FaceAlignmentCheckerFactory(faceAlignmentChecksProvider);
  }

  public static FaceAlignmentEvaluator newInstance(FaceAlignmentChecks faceAlignmentChecks) {
    return new FaceAlignmentEvaluator(faceAlignmentChecks);
  }

  @Override
  public Object get() {
    return provide();
  }
  public FaceAlignmentEvaluator provide() {
    // The provider is queried on every call, so whether evaluators share one FaceAlignmentChecks
    // depends on how that provider is bound.
    return newInstance(faceAlignmentChecksProvider.get());
  }
}
