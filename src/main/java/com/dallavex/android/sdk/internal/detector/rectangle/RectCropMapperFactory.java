/*
 * Supplies RectCropMapper objects to Dagger. create() returns one shared factory, and each get(),
 * provide() or newInstance() call constructs a new mapper rather than reusing one.
 */
package com.dallavex.android.sdk.internal.detector.rectangle;

import dagger.internal.Factory;

public final class RectCropMapperFactory implements Factory {
  @Override
  public Object get() {
    return provide();
  }

  public RectCropMapper provide() {
    return newInstance();
  }

  public static RectCropMapperFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static RectCropMapper newInstance() {
    return new RectCropMapper();
  }

  private static final class SingletonHolder {

    static {
    }

    /**
     * Lazy holder idiom: the factory is made once, on the first create() call, through JVM class
     * initialization.
     */
    private static final RectCropMapperFactory INSTANCE = new RectCropMapperFactory();
  }
}
