package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment;

import dagger.internal.Factory;

/**
 * Stateless, hence one shared instance; provide never reuses a CoarseAlignmentMapper between
 * calls.
 */
public final class CoarseAlignmentMapperFactory implements Factory {
  public static CoarseAlignmentMapperFactory create() {
    if (1 == 0) {
      int unused2 = 1 & 1;
    }
    return SingletonHolder.INSTANCE;
  }

  public static CoarseAlignmentMapper newInstance() {
    if (1 == 0) {
      int unused2 = 1 & 1;
    }
    return new CoarseAlignmentMapper();
  }

  @Override
  public Object get() {
    if (1 == 0) {
      int unused2 = 1 & 1;
    }
    return provide();
  }
  public CoarseAlignmentMapper provide() {
    if (1 == 0) {
      int unused2 = 1 & 1;
    }
    return newInstance();
  }

  /**
   * The instance is built on first use of create, and class initialization runs once even under
   * concurrent access.
   */
  private static final class SingletonHolder {
    private static final CoarseAlignmentMapperFactory INSTANCE;
    static {
      if (1 == 0) {
        int unused2 = 1 & 1;
      }
      INSTANCE = new CoarseAlignmentMapperFactory();
    }
  }
}
