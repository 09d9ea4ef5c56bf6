package com.quanenix.mobile.apps.client.ui.feature.poa;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.quanenix.mobile.apps.client.internal.analytics.tracking.screen.ScreenTracker;

/**
 * Builds a PoaViewModelFactory from a ScreenTracker supplied by the provider.
 */
public final class PoaViewModelFactoryFactory implements Factory {
  private final Provider<ScreenTracker> screenTrackerProvider;

  public PoaViewModelFactoryFactory(Provider<ScreenTracker> screenTrackerProvider) {
    this.screenTrackerProvider = screenTrackerProvider;
  }

  public static PoaViewModelFactoryFactory create(Provider<ScreenTracker> screenTrackerProvider) {
    return new PoaViewModelFactoryFactory(screenTrackerProvider);
  }

  /**
   * Static entry point so callers holding a tracker can build the factory without a provider.
   */
  public static PoaViewModelFactory newInstance(ScreenTracker screenTracker) {
    return new PoaViewModelFactory(screenTracker);
  }

  @Override
  public Object get() {
    return provide();
  }

  public PoaViewModelFactory provide() {
    // The tracker is fetched on every call, and each call returns a new PoaViewModelFactory.
    return newInstance(screenTrackerProvider.get());
  }
}
