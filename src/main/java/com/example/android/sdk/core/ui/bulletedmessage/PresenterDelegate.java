package com.example.android.sdk.core.ui.bulletedmessage;

import javax.inject.Provider;
import com.example.android.sdk.core.ui.options.BulletedMessageOptions;
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsTracker;

/** Builds the bulleted message presenter for the options a screen is made with. */
public final class PresenterDelegate {
  private final Provider<AnalyticsTracker> screenTrackerProvider;

  public PresenterDelegate(Provider<AnalyticsTracker> screenTrackerProvider) {
    this.screenTrackerProvider = screenTrackerProvider;
  }

  public Presenter get(BulletedMessageOptions options) {
    return new Presenter(options, screenTrackerProvider.get());
  }
}
