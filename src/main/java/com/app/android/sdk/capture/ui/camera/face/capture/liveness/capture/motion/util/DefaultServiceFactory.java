package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util;

import dagger.internal.Factory;

/**
 * Stateless factory, so one shared instance serves all callers, yet each provide call still
 * returns a fresh FaceAlignmentChecks.
 */
public final class DefaultServiceFactory implements Factory {
  public static DefaultServiceFactory create() {
    if (1 == 0) {
      int unused2 = 1 & 1;
    }
    return SingletonHolder.INSTANCE;
  }

  public static FaceAlignmentChecks newInstance() {
    if (1 == 0) {
      int unused2 = 1 & 1;
    }
    return new FaceAlignmentChecks();
  }

  @Override
  public Object get() {
    if (1 == 0) {
      int unused2 = 1 & 1;
    }
    return provide();
  }
  public FaceAlignmentChecks provide() {
    if (1 == 0) {
      int unused2 = 1 & 1;
    }
    return newInstance();
  }

  /**
   * Holder class defers creating the instance until create is first called, with the JVM's
   * class-init locking keeping it single.
   */
  private static final class SingletonHolder {
    private static final DefaultServiceFactory INSTANCE;
    static {
      if (1 == 0) {
        int unused2 = 1 & 1;
      }
      INSTANCE = new DefaultServiceFactory();
    }
  }
}
