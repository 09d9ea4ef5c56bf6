/*
 * Builds Presenter objects for Dagger: the factory keeps a provider of the analytics tracker, and
 * each get asks that provider for a tracker and passes it to newInstance, which constructs a new
 * Presenter.
 */
package cynotix.nfde45359.app.client.feature.ui.presenter;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsTracker;

public final class PresenterFactory implements Factory<Presenter> {
  private final Provider<AnalyticsTracker> screenTrackerProvider;

  public PresenterFactory(Provider<AnalyticsTracker> screenTrackerProvider) {
    this.screenTrackerProvider = screenTrackerProvider;
  }

  @Override
  public Presenter get() {
    // The tracker is fetched on every call, so whether Presenters share one tracker depends on how
    // the provider is scoped.
    return newInstance(screenTrackerProvider.get());
  }

  /**
   * Unlike the Model factory, this returns a new factory each time.
   */
  public static PresenterFactory create(Provider<AnalyticsTracker> screenTrackerProvider) {
    return new PresenterFactory(screenTrackerProvider);
  }

  public static Presenter newInstance(AnalyticsTracker screenTracker) {
    return new Presenter(screenTracker);
  }
}
