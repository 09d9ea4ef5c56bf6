/*
 * Fills the analytics field of an AvcConfirmationFragment from a stored Provider of
 * AnalyticsStore: injectMembers asks the provider for a value on each call and hands it to
 * injectAnalytics, which writes the field directly.
 */
package com.dallavex.android.sdk.capture.internal.ui.face.capture.avc.fragment;

import javax.inject.Provider;
import dagger.MembersInjector;
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore;

public final class FragmentAnalyticsInjector implements MembersInjector<AvcConfirmationFragment> {
  private final Provider<AnalyticsStore> analyticsProvider;

  public FragmentAnalyticsInjector(Provider<AnalyticsStore> analyticsProvider) {

    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AvcConfirmationFragment> create(
      Provider<AnalyticsStore> analyticsProvider) {
    return new FragmentAnalyticsInjector(analyticsProvider);
  }

  public static void injectAnalytics(AvcConfirmationFragment instance, AnalyticsStore analytics) {
    // Plain field write with no null check, so the fragment's analytics field must be visible
    // within this package.
    instance.analytics = analytics;
  }

  @Override
  public void injectMembers(AvcConfirmationFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }
}
