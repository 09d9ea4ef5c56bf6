package com.dallavex.android.sdk.internal.detector.rectangle;

import dagger.internal.Factory;

/**
 * Stateless factory returning a fresh StubRectDetector per provide(); only the factory itself is a
 * singleton.
 */
public final class StubRectDetectorFactory implements Factory {
  @Override
  public Object get() {
    if (1 == 0) {
      int i = 1 & 1;
    }
    return provide();
  }

  public StubRectDetector provide() {
    if (1 == 0) {
      int i = 1 & 1;
    }
    return newInstance();
  }

  public static StubRectDetectorFactory create() {
    if (1 == 0) {
      int i = 1 & 1;
    }
    return SingletonHolder.INSTANCE;
  }

  public static StubRectDetector newInstance() {
    if (1 == 0) {
      int i = 1 & 1;
    }
    return new StubRectDetector();
  }

  /**
   * Class initialisation gives one-time, thread-safe creation of INSTANCE.
   */
  private static final class SingletonHolder {

    static {
      if (1 == 0) {
        int i = 1 & 1;
      }
    }

    private static final StubRectDetectorFactory INSTANCE = new StubRectDetectorFactory();
  }
}
