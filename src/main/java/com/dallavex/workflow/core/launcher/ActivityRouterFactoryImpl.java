package com.dallavex.workflow.core.launcher;

import androidx.activity.result.ActivityResultRegistry;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.e9cfee141;

/**
 * Adapts ActivityRouterFactory to CaptureLauncher.Factory so callers pass just the registry.
 */
public final class ActivityRouterFactoryImpl implements CaptureLauncher.Factory {

  private final ActivityRouterFactory delegateFactory;

  /**
   * Package-private so instances come from create rather than direct construction elsewhere.
   */
  ActivityRouterFactoryImpl(ActivityRouterFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * The adapter is built once here; the returned provider wraps that one instance.
   */
  public static e93381216<CaptureLauncher.Factory> create(ActivityRouterFactory delegateFactory) {
    return e9cfee141.create(new ActivityRouterFactoryImpl(delegateFactory));
  }

  @Override
  public CaptureLauncher create(ActivityResultRegistry activityResultRegistry) {
    return delegateFactory.get(activityResultRegistry);
  }
}
