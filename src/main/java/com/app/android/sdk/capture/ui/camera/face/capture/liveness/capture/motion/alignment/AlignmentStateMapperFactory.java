/*
 * Dagger-style factory that hands out a new AlignmentStateMapper on every get() or provide() call,
 * while the factory itself is one shared instance.
 */
package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment;

import dagger.internal.Factory;

public final class AlignmentStateMapperFactory implements Factory {
  public static AlignmentStateMapperFactory create() {
    // The holder's static initializer runs on first access to SingletonHolder, so the single
    // factory is created lazily.
    return SingletonHolder.INSTANCE;
  }

  public static AlignmentStateMapper newInstance() {
    return new AlignmentStateMapper();
  }

  @Override
  public Object get() {
    return provide();
  }
  public AlignmentStateMapper provide() {
    return newInstance();
  }

  private static final class SingletonHolder {
    private static final AlignmentStateMapperFactory INSTANCE;
    static {
      INSTANCE = new AlignmentStateMapperFactory();
    }
  }
}
