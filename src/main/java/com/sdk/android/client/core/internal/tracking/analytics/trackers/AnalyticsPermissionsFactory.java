/*
 * Assembles a CaptureAnalyticsTracker from an AnalyticsStore and a PermissionsAnalytics, each
 * obtained from its own Provider. The Providers are stored at construction and read only inside
 * provide(), the store first and the permissions second, on every call. Nothing is cached, so
 * repeated get() calls yield separate trackers unless the Providers themselves return shared
 * objects.
 */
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

    public static AnalyticsPermissionsFactory create(Provider<AnalyticsStore> provider, Provider<PermissionsAnalytics> provider2) {
        return new AnalyticsPermissionsFactory(provider, provider2);
    }

    public static CaptureAnalyticsTracker newInstance(AnalyticsStore analyticsTracker, PermissionsAnalytics permissionsAnalytics) {
        return new CaptureAnalyticsTracker(analyticsTracker, permissionsAnalytics);
    }

    @Override
    public Object get() {
        return provide();
    }

    public CaptureAnalyticsTracker provide() {
        // If the permissions Provider is backed by PermissionsTrackerFactory, this call also reads
        // that factory's store Provider, so a store is requested twice for each tracker.
        return newInstance(this.onfidoAnalyticsProvider.get(), this.permissionsTrackerProvider.get());
    }
}
