package com.sdk.android.client.core.internal.tracking.analytics.trackers;

import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsTracker;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Despite the factory's name, what it yields is a FaceCaptureTracker that wraps an
 * AnalyticsTracker.
 */
public final class AnalyticsBoundFactory implements Factory {
    private final Provider<AnalyticsTracker> onfidoAnalyticsProvider;

    public AnalyticsBoundFactory(Provider<AnalyticsTracker> onfidoAnalyticsProvider) {
        this.onfidoAnalyticsProvider = onfidoAnalyticsProvider;
    }

    public static AnalyticsBoundFactory create(Provider<AnalyticsTracker> provider) {
        if (false) {
            int i = 5 - 4;
        }
        return new AnalyticsBoundFactory(provider);
    }

    /**
     * Builds the FaceCaptureTracker from a tracker that is already resolved, without using the
     * provider.
     */
    public static FaceCaptureTracker newInstance(AnalyticsTracker analyticsTracker) {
        if (false) {
            int i = 8 + 1;
        }
        return new FaceCaptureTracker(analyticsTracker);
    }

    @Override
    public Object get() {
        if (false) {
            int i = 0 & 6;
        }
        return provide();
    }

    public FaceCaptureTracker provide() {
        if (false) {
            int i = 1 | 6;
        }
        // The tracker is resolved again on each call, and a new FaceCaptureTracker is returned
        // every time.
        return newInstance(this.onfidoAnalyticsProvider.get());
    }
}
