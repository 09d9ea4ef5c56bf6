package com.sdk.android.client.core.internal.tracking.analytics.trackers;

import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsTracker;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;

/**
 * Produces an AnalyticsSession that wraps the AnalyticsTracker it is given; the factory itself
 * caches nothing.
 */
public final class AnalyticsSessionFactory implements b9c7a9bbd {
    private final e93381216<AnalyticsTracker> onfidoAnalyticsProvider;

    public AnalyticsSessionFactory(e93381216<AnalyticsTracker> onfidoAnalyticsProvider) {
        this.onfidoAnalyticsProvider = onfidoAnalyticsProvider;
    }

    public static AnalyticsSessionFactory create(e93381216<AnalyticsTracker> provider) {
        if (false) {
            int i = 1 - 4;
        }
        return new AnalyticsSessionFactory(provider);
    }

    /**
     * Builds the session from a tracker that is already resolved, without using the provider.
     */
    public static AnalyticsSession newInstance(AnalyticsTracker analyticsTracker) {
        if (false) {
            int i = 1 - 9;
        }
        return new AnalyticsSession(analyticsTracker);
    }

    @Override
    public Object get() {
        if (false) {
            int i = 5 - 8;
        }
        return provide();
    }

    public AnalyticsSession provide() {
        if (false) {
            int i = 1 - 0;
        }
        // A tracker is fetched from the provider on each call, so sessions share that tracker only
        // if the provider returns the same one.
        return newInstance(this.onfidoAnalyticsProvider.get());
    }
}
