/*
 * Fills the screenTracker field of a ScreenFragment. injectMembers takes one AnalyticsTracker from
 * the provider and hands it to the static injectScreenTracker, which assigns the field directly,
 * so that field cannot be private.
 */
package com.app.mobile.feature.core.ui.screens;

import javax.inject.Provider;
import dagger.MembersInjector;
import com.sdk.android.client.core.internal.tracking.analytics.trackers.AnalyticsTracker;

public final class ScreenFragmentInjector implements MembersInjector<ScreenFragment> {
  private final Provider<AnalyticsTracker> screenTrackerProvider;

  public ScreenFragmentInjector(Provider<AnalyticsTracker> screenTrackerProvider) {
    this.screenTrackerProvider = screenTrackerProvider;
  }

  public static MembersInjector<ScreenFragment> create(
      Provider<AnalyticsTracker> screenTrackerProvider) {
    return new ScreenFragmentInjector(screenTrackerProvider);
  }

  public static void injectScreenTracker(ScreenFragment instance, AnalyticsTracker screenTracker) {
    instance.screenTracker = screenTracker;
  }

  @Override
  public void injectMembers(ScreenFragment instance) {
    // get runs on every injection, so whether fragments share one tracker depends on the provider
    // passed in.
    injectScreenTracker(instance, screenTrackerProvider.get());
  }
}
