/*
 * Dagger-style factory that returns a new FaceAlignmentChecks per call, the type
 * FaceAlignmentCheckerFactory takes from its provider, while the factory itself is one lazily
 * created shared instance.
 */
package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util;

import dagger.internal.Factory;

public final class DefaultServiceFactory implements Factory {
  public static DefaultServiceFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static FaceAlignmentChecks newInstance() {
    return new FaceAlignmentChecks();
  }

  @Override
  public Object get() {
    return provide();
  }
  public FaceAlignmentChecks provide() {
    // FaceAlignmentChecks takes no constructor arguments, so nothing is injected here.
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final DefaultServiceFactory INSTANCE;
    static {
      INSTANCE = new DefaultServiceFactory();
    }
  }
}
