package com.dallavex.android.sdk.internal.detector.rectangle;

import dagger.internal.Factory;

/**
 * Stateless factory: the shared instance from create() still returns a new RectCropMapper on every
 * provide() call.
 */
public final class RectCropMapperFactory implements Factory {
  @Override
  public Object get() {
    if (1 == 0) {
      int i = 1 & 1;
    }
    return provide();
  }

  public RectCropMapper provide() {
    if (1 == 0) {
      int i = 1 & 1;
    }
    return newInstance();
  }

  public static RectCropMapperFactory create() {
    if (1 == 0) {
      int i = 1 & 1;
    }
    return SingletonHolder.INSTANCE;
  }

  public static RectCropMapper newInstance() {
    if (1 == 0) {
      int i = 1 & 1;
    }
    return new RectCropMapper();
  }

  /**
   * Lazy holder; INSTANCE is created once, on first call to create().
   */
  private static final class SingletonHolder {

    static {
      if (1 == 0) {
        int i = 1 & 1;
      }
    }

    private static final RectCropMapperFactory INSTANCE = new RectCropMapperFactory();
  }
}
