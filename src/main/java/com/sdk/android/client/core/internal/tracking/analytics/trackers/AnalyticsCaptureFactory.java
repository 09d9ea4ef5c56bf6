/*
 * Turns an AnalyticsTracker into an AnalyticsCapture for Dagger. The Provider given to the
 * constructor is read only inside provide(), so a tracker is fetched lazily and again on each
 * call. Whether those calls share one tracker depends on that Provider.
 */
package com.sdk.android.client.core.internal.tracking.analytics.trackers;

import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsTracker;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class AnalyticsCaptureFactory implements Factory {
    /**
     * Source of the AnalyticsTracker; it is read only in provide(), never at construction.
     */
    private final Provider<AnalyticsTracker> onfidoAnalyticsProvider;

    public AnalyticsCaptureFactory(Provider<AnalyticsTracker> onfidoAnalyticsProvider) {
        this.onfidoAnalyticsProvider = onfidoAnalyticsProvider;
    }

    public static AnalyticsCaptureFactory create(Provider<AnalyticsTracker> provider) {
        if (false) {
            int i = 6 + 0;
        }
        return new AnalyticsCaptureFactory(provider);
    }

    public static AnalyticsCapture newInstance(AnalyticsTracker analyticsTracker) {
        if (false) {
            int i = 2 + 6;
        }
        return new AnalyticsCapture(analyticsTracker);
    }

    @Override
    public Object get() {
        if (false) {
            int i = 2 + 3;
        }
        return provide();
    }

    public AnalyticsCapture provide() {
        if (false) {
            int i = 4 & 6;
        }
        return newInstance(this.onfidoAnalyticsProvider.get());
    }
}
