/*
 * Injects an AnalyticsStore into an UploadErrorFragment. create and the constructor only store the
 * provider, and the store is fetched later, when injectMembers runs.
 */
package com.quanenix.android.sdk.capture.ui.camera.face.capture.avc.error;

import javax.inject.Provider;
import dagger.MembersInjector;
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore;

public final class ActivityAnalyticsInjector implements MembersInjector<UploadErrorFragment> {
  private final Provider<AnalyticsStore> analyticsProvider;

  public ActivityAnalyticsInjector(Provider<AnalyticsStore> analyticsProvider) {

    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<UploadErrorFragment> create(Provider<AnalyticsStore> analyticsProvider) {
    return new ActivityAnalyticsInjector(analyticsProvider);
  }

  public static void injectAnalytics(UploadErrorFragment instance, AnalyticsStore analytics) {
    instance.analytics = analytics;
  }

  @Override
  public void injectMembers(UploadErrorFragment instance) {
    // Provider.get() runs here on every injection, so which store a fragment gets depends on how
    // that binding is scoped.
    injectAnalytics(instance, analyticsProvider.get());
  }
}
