/*
 * Builds ConsentViewModel instances for Dagger. get() pulls a UserConsentRepository, an
 * AnalyticsTracker and a SchedulerProvider from their providers and passes them, in that order, to
 * the constructor through newInstance. create and newInstance are static, so the factory or a
 * single view model can be built without an existing factory.
 */
package com.example.android.sdk.core.ui.consent;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.client.mobile.core.shared.platform.util.SchedulerProvider;
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsTracker;

public final class ConsentViewModelFactory implements Factory<ConsentViewModel> {
  private final Provider<UserConsentRepository> userConsentRepositoryProvider;

  private final Provider<AnalyticsTracker> screenTrackerProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public ConsentViewModelFactory(
      Provider<UserConsentRepository> userConsentRepositoryProvider,
      Provider<AnalyticsTracker> screenTrackerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.userConsentRepositoryProvider = userConsentRepositoryProvider;
    this.screenTrackerProvider = screenTrackerProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ConsentViewModel get() {
    // Every get() asks each provider again and constructs a new view model; nothing is cached
    // here.
    return newInstance(
        userConsentRepositoryProvider.get(), screenTrackerProvider.get(), schedulersProvider.get());
  }

  public static ConsentViewModelFactory create(
      Provider<UserConsentRepository> userConsentRepositoryProvider,
      Provider<AnalyticsTracker> screenTrackerProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new ConsentViewModelFactory(
        userConsentRepositoryProvider, screenTrackerProvider, schedulersProvider);
  }

  /**
   * Argument order must match the ConsentViewModel constructor; the screenTrackerProvider field
   * supplies the analyticsTracker argument.
   */
  public static ConsentViewModel newInstance(UserConsentRepository userConsentRepository, AnalyticsTracker analyticsTracker, SchedulerProvider schedulerProvider) {
    return new ConsentViewModel(userConsentRepository, analyticsTracker, schedulerProvider);
  }
}
