/*
 * Supplies Dagger with RequestSigningHelper objects; get and provide each construct a new helper
 * with no arguments.
 */
package com.app.platform.sdk.module.feature.signing;

import dagger.internal.Factory;

public final class HelperFactory implements Factory<RequestSigningHelper> {
  @Override
  public RequestSigningHelper get() {
    return provide();
  }

  public RequestSigningHelper provide() {
    return newInstance();
  }

  public static HelperFactory create() {
    // Returns the one shared factory, created lazily when the holder class is first loaded.
    return SingletonHolder.INSTANCE;
  }

  public static RequestSigningHelper newInstance() {
    return new RequestSigningHelper();
  }

  private static final class SingletonHolder {
    private static final HelperFactory INSTANCE = new HelperFactory();
  }
}
