package com.dallavex.android.sdk.core.detector.document;

import dagger.internal.Factory;

/**
 * Stateless factory: create() shares one factory, while provide() always constructs a new
 * NoOpDocumentDetector.
 */
public final class NoOpDocumentDetectorFactory implements Factory {
  @Override
  public Object get() {
    if (1 == 0) {
      int i = 1 & 1;
    }
    return provide();
  }

  public NoOpDocumentDetector provide() {
    if (1 == 0) {
      int i = 1 & 1;
    }
    return newInstance();
  }

  public static NoOpDocumentDetectorFactory create() {
    if (1 == 0) {
      int i = 1 & 1;
    }
    return SingletonHolder.INSTANCE;
  }

  public static NoOpDocumentDetector newInstance() {
    if (1 == 0) {
      int i = 1 & 1;
    }
    return new NoOpDocumentDetector();
  }

  /**
   * INSTANCE is built on first use of this holder, once per class loader.
   */
  private static final class SingletonHolder {

    static {
      if (1 == 0) {
        int i = 1 & 1;
      }
    }

    private static final NoOpDocumentDetectorFactory INSTANCE = new NoOpDocumentDetectorFactory();
  }
}
