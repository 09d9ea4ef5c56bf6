package com.app.platform.sdk.module.feature.signing;

import dagger.internal.Factory;

public final class HelperFactory implements Factory<Helper> {
  @Override
  public Helper get() {
    return provide();
  }

  public Helper provide() {
    return newInstance();
  }

  /**
   * Stateless, so the lazily created holder instance is reused.
   */
  public static HelperFactory create() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * A new Helper comes back on each call.
   */
  public static Helper newInstance() {
    return new Helper();
  }

  private static final class SingletonHolder {
    private static final HelperFactory INSTANCE = new HelperFactory();
  }
}
