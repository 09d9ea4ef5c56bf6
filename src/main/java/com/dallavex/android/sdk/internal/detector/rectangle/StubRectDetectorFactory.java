/*
 * Supplies StubRectDetector objects to Dagger. One factory instance is shared through create(),
 * but every get(), provide() or newInstance() call returns a new detector.
 */
package com.dallavex.android.sdk.internal.detector.rectangle;

import dagger.internal.Factory;

public final class StubRectDetectorFactory implements Factory {
  @Override
  public Object get() {
    return provide();
  }

  public StubRectDetector provide() {
    return newInstance();
  }

  public static StubRectDetectorFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static StubRectDetector newInstance() {
    return new StubRectDetector();
  }

  private static final class SingletonHolder {

    static {
    }

    /**
     * JVM class initialization creates this single factory on first use of create(), and does so
     * only once.
     */
    private static final StubRectDetectorFactory INSTANCE = new StubRectDetectorFactory();
  }
}
