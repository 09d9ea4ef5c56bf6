/*
 * Supplies LogBuffer objects that need no dependencies; the factory is shared, but get still
 * builds a new LogBuffer each time.
 */
package com.quanenix.android.sdk.core.internal.common.logger;

import dagger.internal.Factory;

/**
 * A creation functor for instances of {@link LogBuffer}
 */
public final class DefaultInstanceFactory implements Factory<LogBuffer> {
  @Override public LogBuffer get() {
    return newInstance();
  }

  public static DefaultInstanceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LogBuffer newInstance() {
    return new LogBuffer();
  }

  /**
   * The JVM initializes INSTANCE only when create first touches this holder, and class
   * initialization makes that one-time and thread-safe.
   */
  private static final class InstanceHolder {
    private static final DefaultInstanceFactory INSTANCE = new DefaultInstanceFactory();
  }
}
