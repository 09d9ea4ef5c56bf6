/*
 * Dagger factory that creates a new PoaViewModelFactory on each get, pulling the AnalyticsTracker
 * at that call; the static newInstance is the one construction step both paths share.
 */
package com.quanenix.mobile.apps.client.ui.feature.poa;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsTracker;

/**
 * Builds a PoaViewModelFactory from an AnalyticsTracker supplied by the provider.
 */
public final class PoaViewModelFactoryFactory implements Factory {
  /**
   * Queried on every provide call, not at construction, so the provider's own scoping decides
   * whether trackers are shared.
   */
  private final Provider<AnalyticsTracker> screenTrackerProvider;

  public PoaViewModelFactoryFactory(Provider<AnalyticsTracker> screenTrackerProvider) {
    this.screenTrackerProvider = screenTrackerProvider;
  }

  public static PoaViewModelFactoryFactory create(Provider<AnalyticsTracker> screenTrackerProvider) {
    return new PoaViewModelFactoryFactory(screenTrackerProvider);
  }

  public static PoaViewModelFactory newInstance(AnalyticsTracker screenTracker) {
    return new PoaViewModelFactory(screenTracker);
  }

  /**
   * Untyped entry point that Factory requires; it only delegates to provide.
   */
  @Override
  public Object get() {
    return provide();
  }

  public PoaViewModelFactory provide() {
    return newInstance(screenTrackerProvider.get());
  }
}
