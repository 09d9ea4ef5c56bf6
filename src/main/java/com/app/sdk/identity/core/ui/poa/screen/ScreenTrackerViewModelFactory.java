package com.app.sdk.identity.core.ui.poa.screen;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsTracker;

/**
 * Builds a ScreenTrackerViewModel from an AnalyticsTracker provider.
 */
public final class ScreenTrackerViewModelFactory implements Factory {
    private final Provider<AnalyticsTracker> screenTrackerProvider;


    public ScreenTrackerViewModelFactory(Provider<AnalyticsTracker> screenTrackerProvider) {

        this.screenTrackerProvider = screenTrackerProvider;
    }

    public static ScreenTrackerViewModelFactory create(Provider<AnalyticsTracker> screenTrackerProvider) {
        return new ScreenTrackerViewModelFactory(screenTrackerProvider);
    }

    /**
     * Static entry point so callers holding a AnalyticsTracker can build the view model without a
     * provider.
     */
    public static ScreenTrackerViewModel newInstance(AnalyticsTracker screenTracker) {
        return new ScreenTrackerViewModel(screenTracker);
    }

    @Override
    public Object get() {
        return provide();
    }


    public ScreenTrackerViewModel provide() {
        // Each call asks the provider again, so every provide() yields a new
        // ScreenTrackerViewModel.
        return newInstance(screenTrackerProvider.get());
    }
}
