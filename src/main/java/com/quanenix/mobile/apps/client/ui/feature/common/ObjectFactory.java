/*
 * Dagger factory that hands out a new JpegEncoder on every get call, through one shared factory
 * instance returned by create.
 */
package com.quanenix.mobile.apps.client.ui.feature.common;

import dagger.internal.Factory;

public final class ObjectFactory implements Factory {
  @Override
  public Object get() {
    return provide();
  }

  public static ObjectFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JpegEncoder newInstance() {
    return new JpegEncoder();
  }

  public JpegEncoder provide() {
    return newInstance();
  }

  /**
   * Holder class delays building the shared instance until create first reads it, and class
   * initialisation makes that happen once.
   */
  private static final class InstanceHolder {
    private static final ObjectFactory INSTANCE = new ObjectFactory();
  }
}
