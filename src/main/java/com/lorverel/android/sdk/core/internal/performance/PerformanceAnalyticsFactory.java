/*
 * Supplies PerformanceAnalytics objects to Dagger by pairing a PerformanceAnalyticsImpl with an
 * Android Context. Both providers stay unresolved until get(), which resolves them and hands the
 * results to newInstance, so every get() returns a newly constructed PerformanceAnalytics.
 */
package com.lorverel.android.sdk.core.internal.performance;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class PerformanceAnalyticsFactory implements Factory<PerformanceAnalytics> {
    private final Provider<PerformanceAnalyticsImpl> performanceAnalyticsImplProvider;

    private final Provider<Context> contextProvider;

    public PerformanceAnalyticsFactory(Provider<PerformanceAnalyticsImpl> performanceAnalyticsImplProvider,
            Provider<Context> contextProvider) {
        this.performanceAnalyticsImplProvider = performanceAnalyticsImplProvider;
        this.contextProvider = contextProvider;
    }

    public static PerformanceAnalyticsFactory create(
            Provider<PerformanceAnalyticsImpl> performanceAnalyticsImplProvider,
            Provider<Context> contextProvider) {
        return new PerformanceAnalyticsFactory(performanceAnalyticsImplProvider, contextProvider);
    }

    /**
     * Static, so callers that already hold both dependencies can build the object without
     * providers; get() also delegates here, keeping construction in one place.
     */
    public static PerformanceAnalytics newInstance(PerformanceAnalyticsImpl performanceAnalyticsImpl,
            Context context) {
        return new PerformanceAnalytics(performanceAnalyticsImpl, context);
    }

    @Override
    public PerformanceAnalytics get() {
        return newInstance(performanceAnalyticsImplProvider.get(), contextProvider.get());
    }
}
