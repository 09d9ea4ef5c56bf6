/*
 * Wires one dependency into a tracker for Dagger. The constructor stores a Provider, and each
 * provide() call asks that Provider for a value before handing it to newInstance(). create()
 * returns a new factory on every call rather than a shared one.
 */
package com.sdk.android.client.core.internal.tracking.analytics.trackers;

import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore;

import javax.inject.Provider;
import dagger.internal.Factory;

/**
 * Despite the factory's name, what it yields is a FaceCaptureTracker that wraps an
 * AnalyticsStore.
 */
public final class AnalyticsBoundFactory implements Factory {
    private final Provider<AnalyticsStore> onfidoAnalyticsProvider;

    public AnalyticsBoundFactory(Provider<AnalyticsStore> onfidoAnalyticsProvider) {
        this.onfidoAnalyticsProvider = onfidoAnalyticsProvider;
    }

    public static AnalyticsBoundFactory create(Provider<AnalyticsStore> provider) {
        return new AnalyticsBoundFactory(provider);
    }

    /**
     * Builds the tracker directly from a store already in hand, without going through the
     * Provider.
     */
    public static FaceCaptureTracker newInstance(AnalyticsStore analyticsTracker) {
        return new FaceCaptureTracker(analyticsTracker);
    }

    @Override
    public Object get() {
        return provide();
    }

    public FaceCaptureTracker provide() {
        return newInstance(this.onfidoAnalyticsProvider.get());
    }
}
