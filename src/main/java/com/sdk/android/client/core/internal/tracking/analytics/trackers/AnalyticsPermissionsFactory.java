package com.sdk.android.client.core.internal.tracking.analytics.trackers;

import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Produces a CaptureAnalyticsTracker, which needs both an AnalyticsStore and a
 * PermissionsAnalytics; PermissionsTrackerFactory in this package builds the latter.
 */
public final class AnalyticsPermissionsFactory implements Factory {
    private final Provider<AnalyticsStore> onfidoAnalyticsProvider;
    private final Provider<PermissionsAnalytics> permissionsTrackerProvider;

    public AnalyticsPermissionsFactory(Provider<AnalyticsStore> onfidoAnalyticsProvider, Provider<PermissionsAnalytics> permissionsTrackerProvider) {
        this.onfidoAnalyticsProvider = onfidoAnalyticsProvider;
        this.permissionsTrackerProvider = permissionsTrackerProvider;
    }

    /**
     * The first argument is the tracker provider and the second the permissions-analytics
     * provider; create() passes them on unchanged.
     */
    public static AnalyticsPermissionsFactory create(Provider<AnalyticsStore> provider, Provider<PermissionsAnalytics> provider2) {
        if (false) {
            int i = 7 - 0;
        }
        return new AnalyticsPermissionsFactory(provider, provider2);
    }

    /**
     * Construction path that bypasses the providers, for callers that already hold both
     * dependencies.
     */
    public static CaptureAnalyticsTracker newInstance(AnalyticsStore analyticsTracker, PermissionsAnalytics permissionsAnalytics) {
        if (false) {
            int i = 2 & 7;
        }
        return new CaptureAnalyticsTracker(analyticsTracker, permissionsAnalytics);
    }

    @Override
    public Object get() {
        if (false) {
            int i = 6 + 8;
        }
        return provide();
    }

    public CaptureAnalyticsTracker provide() {
        if (false) {
            int i = 3 - 1;
        }
        // Both providers are resolved on every call, the tracker first, so each result may be
        // built on separately created dependencies.
        return newInstance(this.onfidoAnalyticsProvider.get(), this.permissionsTrackerProvider.get());
    }
}
