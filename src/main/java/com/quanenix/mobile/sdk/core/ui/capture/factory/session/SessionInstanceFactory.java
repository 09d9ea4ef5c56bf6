package com.quanenix.mobile.sdk.core.ui.capture.factory.session;

import dagger.internal.Factory;

public final class SessionInstanceFactory implements Factory<SessionHolder> {
  /**
   * The holder class defers creating the single factory until create() is first called, relying on
   * class initialization.
   */
  private static final class InstanceHolder {
    private static final SessionInstanceFactory INSTANCE = new SessionInstanceFactory();
  }

  /**
   * Returns the shared factory instance.
   */
  public static SessionInstanceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Creates a new {@link SessionHolder}.
   */
  public static SessionHolder newInstance() {
    return new SessionHolder();
  }

  /**
   * Creates a new {@link SessionHolder} on every call.
   */
  public SessionHolder getSessionHolder() {
    return newInstance();
  }

  @Override
  public SessionHolder get() {
    return getSessionHolder();
  }
}
