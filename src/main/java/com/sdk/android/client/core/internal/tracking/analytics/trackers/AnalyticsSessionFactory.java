/*
 * Wraps an AnalyticsTracker in a new AnalyticsSession for Dagger. create() and the constructor
 * only keep the Provider, and each provide() call fetches a tracker from it and passes it to
 * newInstance(), so this factory does not reuse sessions.
 */
package com.sdk.android.client.core.internal.tracking.analytics.trackers;

import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsTracker;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class AnalyticsSessionFactory implements Factory {
    private final Provider<AnalyticsTracker> onfidoAnalyticsProvider;

    public AnalyticsSessionFactory(Provider<AnalyticsTracker> onfidoAnalyticsProvider) {
        this.onfidoAnalyticsProvider = onfidoAnalyticsProvider;
    }

    public static AnalyticsSessionFactory create(Provider<AnalyticsTracker> provider) {
        if (false) {
            int i = 1 - 4;
        }
        return new AnalyticsSessionFactory(provider);
    }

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

    /**
     * Returns the concrete AnalyticsSession; get() exposes the same result as Object to satisfy
     * the raw Factory type.
     */
    public AnalyticsSession provide() {
        if (false) {
            int i = 1 - 0;
        }
        return newInstance(this.onfidoAnalyticsProvider.get());
    }
}
