package com.app.sdk.identity.core.ui.poa.home;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsTracker;

/**
 * Builds a PoaViewModel from an AnalyticsTracker provider.
 */
public final class PoaViewModelDaggerFactory implements Factory {
    private final Provider<AnalyticsTracker> screenTrackerProvider;


    public PoaViewModelDaggerFactory(Provider<AnalyticsTracker> screenTrackerProvider) {

        this.screenTrackerProvider = screenTrackerProvider;
    }

    public static PoaViewModelDaggerFactory create(Provider<AnalyticsTracker> screenTrackerProvider) {
        return new PoaViewModelDaggerFactory(screenTrackerProvider);
    }

    /**
     * Static entry point so callers holding a AnalyticsTracker can build the view model without a
     * provider.
     */
    public static PoaViewModel newInstance(AnalyticsTracker screenTracker) {
        return new PoaViewModel(screenTracker);
    }

    @Override
    public Object get() {
        return provide();
    }


    public PoaViewModel provide() {
        // Each call asks the provider again, so every provide() yields a new PoaViewModel.
        return newInstance(screenTrackerProvider.get());
    }
}
