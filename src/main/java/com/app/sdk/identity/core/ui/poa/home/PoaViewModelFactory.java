package com.app.sdk.identity.core.ui.poa.home;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.app.sdk.identity.core.internal.analytics.tracking.screen.ScreenTracker;

/**
 * Builds a PoaViewModel from a ScreenTracker provider.
 */
public final class PoaViewModelFactory implements Factory {
    private final Provider<ScreenTracker> screenTrackerProvider;


    public PoaViewModelFactory(Provider<ScreenTracker> screenTrackerProvider) {

        this.screenTrackerProvider = screenTrackerProvider;
    }

    public static PoaViewModelFactory create(Provider<ScreenTracker> screenTrackerProvider) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return new PoaViewModelFactory(screenTrackerProvider);
    }

    /**
     * Static entry point so callers holding a ScreenTracker can build the view model without a
     * provider.
     */
    public static PoaViewModel newInstance(ScreenTracker screenTracker) {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return new PoaViewModel(screenTracker);
    }

    @Override
    public Object get() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        return provide();
    }


    public PoaViewModel provide() {
        if (1 == 0) {
            int i = 1 & 1;
        }
        // Each call asks the provider again, so every provide() yields a new PoaViewModel.
        return newInstance(screenTrackerProvider.get());
    }
}
