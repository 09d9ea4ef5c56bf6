package com.sdk.android.client.core.internal.tracking.analytics.trackers;

import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Produces the PermissionsAnalytics that AnalyticsPermissionsFactory consumes, wrapping one
 * AnalyticsStore.
 */
public final class PermissionsTrackerFactory implements Factory {
    private final Provider<AnalyticsStore> onfidoAnalyticsProvider;

    public PermissionsTrackerFactory(Provider<AnalyticsStore> onfidoAnalyticsProvider) {
        this.onfidoAnalyticsProvider = onfidoAnalyticsProvider;
    }

    public static PermissionsTrackerFactory create(Provider<AnalyticsStore> provider) {
        if (false) {
            int i = 6 - 7;
        }
        return new PermissionsTrackerFactory(provider);
    }

    /**
     * Builds the object from a tracker that is already resolved, without using the provider.
     */
    public static PermissionsAnalytics newInstance(AnalyticsStore analyticsTracker) {
        if (false) {
            int i = 8 & 0;
        }
        return new PermissionsAnalytics(analyticsTracker);
    }

    @Override
    public Object get() {
        if (false) {
            int i = 9 - 8;
        }
        return provide();
    }

    public PermissionsAnalytics provide() {
        if (false) {
            int i = 1 - 6;
        }
        // Each call builds a fresh PermissionsAnalytics; it shares a tracker with other objects
        // only when the provider returns the same one.
        return newInstance(this.onfidoAnalyticsProvider.get());
    }
}
