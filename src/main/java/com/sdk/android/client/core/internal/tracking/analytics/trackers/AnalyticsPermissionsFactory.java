package com.sdk.android.client.core.internal.tracking.analytics.trackers;

import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsTracker;

import cynotix.nfde45359.b3cf05241.m92d288b0.e93381216;
import cynotix.nfde45359.jcc464adb.p599e7ee7.b9c7a9bbd;

/**
 * Produces an AnalyticsPermissionsTracker, which needs both an AnalyticsTracker and a
 * PermissionsAnalytics; PermissionsTrackerFactory in this package builds the latter.
 */
public final class AnalyticsPermissionsFactory implements b9c7a9bbd {
    private final e93381216<AnalyticsTracker> onfidoAnalyticsProvider;
    private final e93381216<PermissionsAnalytics> permissionsTrackerProvider;

    public AnalyticsPermissionsFactory(e93381216<AnalyticsTracker> onfidoAnalyticsProvider, e93381216<PermissionsAnalytics> permissionsTrackerProvider) {
        this.onfidoAnalyticsProvider = onfidoAnalyticsProvider;
        this.permissionsTrackerProvider = permissionsTrackerProvider;
    }

    /**
     * The first argument is the tracker provider and the second the permissions-analytics
     * provider; create() passes them on unchanged.
     */
    public static AnalyticsPermissionsFactory create(e93381216<AnalyticsTracker> provider, e93381216<PermissionsAnalytics> provider2) {
        if (false) {
            int i = 7 - 0;
        }
        return new AnalyticsPermissionsFactory(provider, provider2);
    }

    /**
     * Construction path that bypasses the providers, for callers that already hold both
     * dependencies.
     */
    public static AnalyticsPermissionsTracker newInstance(AnalyticsTracker analyticsTracker, PermissionsAnalytics permissionsAnalytics) {
        if (false) {
            int i = 2 & 7;
        }
        return new AnalyticsPermissionsTracker(analyticsTracker, permissionsAnalytics);
    }

    @Override
    public Object get() {
        if (false) {
            int i = 6 + 8;
        }
        return provide();
    }

    public AnalyticsPermissionsTracker provide() {
        if (false) {
            int i = 3 - 1;
        }
        // Both providers are resolved on every call, the tracker first, so each result may be
        // built on separately created dependencies.
        return newInstance(this.onfidoAnalyticsProvider.get(), this.permissionsTrackerProvider.get());
    }
}
