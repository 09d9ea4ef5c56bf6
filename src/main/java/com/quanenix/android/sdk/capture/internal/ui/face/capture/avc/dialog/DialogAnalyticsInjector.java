/*
 * Sets the analytics field of a NoFaceDetectedFragment: injectMembers takes one AnalyticsStore
 * from the stored provider on each call and passes it to the static injectAnalytics, which assigns
 * it directly.
 */
package com.quanenix.android.sdk.capture.internal.ui.face.capture.avc.dialog;

import javax.inject.Provider;
import dagger.MembersInjector;
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore;

public final class DialogAnalyticsInjector implements MembersInjector<NoFaceDetectedFragment> {
  private final Provider<AnalyticsStore> analyticsProvider;

  public DialogAnalyticsInjector(Provider<AnalyticsStore> analyticsProvider) {

    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<NoFaceDetectedFragment> create(
      Provider<AnalyticsStore> analyticsProvider) {
    return new DialogAnalyticsInjector(analyticsProvider);
  }

  public static void injectAnalytics(NoFaceDetectedFragment instance, AnalyticsStore analytics) {
    // Overwrites any earlier value without a null check, so injecting twice keeps only the latest
    // store.
    instance.analytics = analytics;
  }

  @Override
  public void injectMembers(NoFaceDetectedFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }
}
