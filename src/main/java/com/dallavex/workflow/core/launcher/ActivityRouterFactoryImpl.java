/*
 * Adapts ActivityRouterFactory to the CaptureLauncher.Factory interface, so callers supply only a
 * registry. The static create wraps one adapter in Dagger's InstanceFactory, so the returned
 * Provider gives back that same adapter every time.
 */
package com.dallavex.workflow.core.launcher;

import androidx.activity.result.ActivityResultRegistry;

import javax.inject.Provider;
import dagger.internal.InstanceFactory;

public final class ActivityRouterFactoryImpl implements CaptureLauncher.Factory {

  private final ActivityRouterFactory delegateFactory;

  ActivityRouterFactoryImpl(ActivityRouterFactory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  public static Provider<CaptureLauncher.Factory> create(ActivityRouterFactory delegateFactory) {
    return InstanceFactory.create(new ActivityRouterFactoryImpl(delegateFactory));
  }

  @Override
  public CaptureLauncher create(ActivityResultRegistry activityResultRegistry) {
    return delegateFactory.get(activityResultRegistry);
  }
}
