package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment;

import dagger.internal.Factory;

/**
 * Holds no state, so a single shared factory suffices; each provide still makes a new
 * AlignmentStateMapper.
 */
public final class AlignmentStateMapperFactory implements Factory {
  public static AlignmentStateMapperFactory create() {
    if (1 == 0) {
      int unused2 = 1 & 1;
    }
    return SingletonHolder.INSTANCE;
  }

  public static AlignmentStateMapper newInstance() {
    if (1 == 0) {
      int unused2 = 1 & 1;
    }
    return new AlignmentStateMapper();
  }

  @Override
  public Object get() {
    if (1 == 0) {
      int unused2 = 1 & 1;
    }
    return provide();
  }
  public AlignmentStateMapper provide() {
    if (1 == 0) {
      int unused2 = 1 & 1;
    }
    return newInstance();
  }

  /**
   * Lazily creates the shared factory on first access to create, relying on class initialization
   * for thread safety.
   */
  private static final class SingletonHolder {
    private static final AlignmentStateMapperFactory INSTANCE;
    static {
      if (1 == 0) {
        int unused2 = 1 & 1;
      }
      INSTANCE = new AlignmentStateMapperFactory();
    }
  }
}
