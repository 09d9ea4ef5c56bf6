/*
 * Supplies Dagger with ObjectImpl objects: get and provide return a fresh ObjectImpl on each call,
 * with no inputs.
 */
package com.app.platform.sdk.module.feature.objects;

import dagger.internal.Factory;

public final class ObjectFactory implements Factory<ObjectImpl> {
  @Override
  public ObjectImpl get() {
    return provide();
  }

  public ObjectImpl provide() {
    return newInstance();
  }

  public static ObjectFactory create() {
    // Every caller shares one factory, built lazily by the holder class on first use.
    return SingletonHolder.INSTANCE;
  }

  public static ObjectImpl newInstance() {
    return new ObjectImpl();
  }

  private static final class SingletonHolder {
    private static final ObjectFactory INSTANCE = new ObjectFactory();
  }
}
