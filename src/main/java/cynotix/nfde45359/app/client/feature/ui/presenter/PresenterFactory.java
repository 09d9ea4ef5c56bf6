package cynotix.nfde45359.app.client.feature.ui.presenter;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;
import com.sdk.android.client.core.internal.tracking.analytics.trackers.AnalyticsTracker;

public final class PresenterFactory implements b9c7a9bbd<Presenter> {
  private final e93381216<AnalyticsTracker> screenTrackerProvider;

  public PresenterFactory(e93381216<AnalyticsTracker> screenTrackerProvider) {
    this.screenTrackerProvider = screenTrackerProvider;
  }

  @Override
  public Presenter get() {
    return newInstance(screenTrackerProvider.get());
  }

  public static PresenterFactory create(e93381216<AnalyticsTracker> screenTrackerProvider) {
    return new PresenterFactory(screenTrackerProvider);
  }

  /**
   * Builds a presenter without a provider, for callers already holding a tracker.
   */
  public static Presenter newInstance(AnalyticsTracker screenTracker) {
    return new Presenter(screenTracker);
  }
}
