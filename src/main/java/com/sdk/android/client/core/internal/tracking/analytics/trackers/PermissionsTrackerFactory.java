/*
 * Makes PermissionsAnalytics objects for Dagger from a stored AnalyticsStore Provider. Each
 * provide() or get() call reads that Provider once and passes the result to newInstance(), which
 * constructs a new instance, so two calls give two distinct PermissionsAnalytics objects.
 */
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
        return new PermissionsTrackerFactory(provider);
    }

    /**
     * Works without a factory when a store is already available; provide() also goes through here,
     * so both paths build the object the same way.
     */
    public static PermissionsAnalytics newInstance(AnalyticsStore analyticsTracker) {
        return new PermissionsAnalytics(analyticsTracker);
    }

    @Override
    public Object get() {
        return provide();
    }

    public PermissionsAnalytics provide() {
        return newInstance(this.onfidoAnalyticsProvider.get());
    }
}
