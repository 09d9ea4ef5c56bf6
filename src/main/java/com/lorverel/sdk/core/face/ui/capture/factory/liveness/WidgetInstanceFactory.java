package com.lorverel.sdk.core.face.ui.capture.factory.liveness;

import dagger.internal.Factory;

public final class WidgetInstanceFactory implements Factory<WidgetSession> {
  /**
   * Lazily holds the single factory, created only when create() first touches this class.
   */
  private static final class AltInstanceHolder {
    private static final WidgetInstanceFactory INSTANCE = new WidgetInstanceFactory();
  }

  /**
   * Returns the shared factory instance.
   */
  public static WidgetInstanceFactory create() {
    return AltInstanceHolder.INSTANCE;
  }

  /**
   * Creates a new {@link WidgetSession}.
   */
  public static WidgetSession newInstance() {
    return new WidgetSession();
  }

  /**
   * Creates a new {@link WidgetSession} on every call.
   */
  public WidgetSession getWidgetSession() {
    return newInstance();
  }

  @Override
  public WidgetSession get() {
    return getWidgetSession();
  }
}
