/*
 * Supplies NoOpDocumentDetector objects to Dagger. create() always hands back one shared factory,
 * while get(), provide() and newInstance() each build a new detector, so no two callers share one.
 */
package com.dallavex.android.sdk.core.detector.document;

import dagger.internal.Factory;

public final class NoOpDocumentDetectorFactory implements Factory {
  @Override
  public Object get() {
    return provide();
  }

  public NoOpDocumentDetector provide() {
    return newInstance();
  }

  public static NoOpDocumentDetectorFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static NoOpDocumentDetector newInstance() {
    return new NoOpDocumentDetector();
  }

  private static final class SingletonHolder {

    static {
    }

    /**
     * Built the first time create() touches the holder class, and JVM class initialization makes
     * that happen only once, even across threads.
     */
    private static final NoOpDocumentDetectorFactory INSTANCE = new NoOpDocumentDetectorFactory();
  }
}
