/*
 * Dagger-style factory producing a new CoarseAlignmentMapper on each get() or provide() call,
 * while create() always returns the one factory held in SingletonHolder.
 */
package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment;

import dagger.internal.Factory;

public final class CoarseAlignmentMapperFactory implements Factory {
  public static CoarseAlignmentMapperFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static CoarseAlignmentMapper newInstance() {
    return new CoarseAlignmentMapper();
  }

  @Override
  public Object get() {
    // Factory is implemented as a raw type, so get() returns Object; provide() gives callers the
    // typed mapper.
    return provide();
  }
  public CoarseAlignmentMapper provide() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final CoarseAlignmentMapperFactory INSTANCE;
    static {
      INSTANCE = new CoarseAlignmentMapperFactory();
    }
  }
}
