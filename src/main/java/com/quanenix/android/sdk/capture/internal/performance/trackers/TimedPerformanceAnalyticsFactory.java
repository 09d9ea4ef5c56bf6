/*
 * Produces NavigationTracker instances for Dagger, each combining a PerformanceAnalytics with a
 * TimeProvider; the class implements Factory<NavigationTracker> rather than a factory of
 * performance analytics. get() resolves both providers on every call and passes them to
 * newInstance, so no tracker is cached or shared between calls.
 */
package com.quanenix.android.sdk.capture.internal.performance.trackers;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.app.sdk.flow.base.util.TimeProvider;
import com.lorverel.android.sdk.core.internal.performance.PerformanceAnalytics;

public final class TimedPerformanceAnalyticsFactory implements Factory<NavigationTracker> {
    private final Provider<PerformanceAnalytics> performanceAnalyticsProvider;

    /**
     * Holds a Provider of the clock dependency, not a TimeProvider itself; get() calls it to
     * obtain the TimeProvider handed to each new tracker.
     */
    private final Provider<TimeProvider> timeProvider;

    public TimedPerformanceAnalyticsFactory(Provider<PerformanceAnalytics> performanceAnalyticsProvider,
            Provider<TimeProvider> timeProvider) {
        this.performanceAnalyticsProvider = performanceAnalyticsProvider;
        this.timeProvider = timeProvider;
    }

    public static TimedPerformanceAnalyticsFactory create(
            Provider<PerformanceAnalytics> performanceAnalyticsProvider,
            Provider<TimeProvider> timeProvider) {
        return new TimedPerformanceAnalyticsFactory(performanceAnalyticsProvider, timeProvider);
    }

    public static NavigationTracker newInstance(PerformanceAnalytics performanceAnalytics,
            TimeProvider timeProvider) {
        return new NavigationTracker(performanceAnalytics, timeProvider);
    }

    @Override
    public NavigationTracker get() {
        return newInstance(performanceAnalyticsProvider.get(), timeProvider.get());
    }
}
