package com.lorverel.android.sdk.core.internal.performance

import android.content.Context
import com.quanenix.android.sdk.capture.internal.performance.domain.AnalyticsEvent
import java.util.ServiceLoader

/**
 * Tracks performance analytics using available analytics providers.
 *
 * Combines the given implementation with the first tracker found through ServiceLoader, if any.
 *
 * @param performanceAnalyticsImpl Custom implementation of performance analytics.
 * @param context The application context.
 */
internal class PerformanceAnalytics(
    performanceAnalyticsImpl: PerformanceAnalyticsImpl,
    context: Context,
) : PerformanceTracker {

    /**
     * Loaded once, when the object is built. If several providers are registered, only the first
     * is used. If none are, this is null.
     */
    private val firebasePerformanceAnalytics = ServiceLoader
            .load<PerformanceTracker>(PerformanceTracker::class.java, context.classLoader)
            .firstOrNull()

    /**
     * listOfNotNull drops a missing loaded tracker. The given implementation is always first, so
     * it is called before the loaded one.
     */
    private val analytics = listOfNotNull(performanceAnalyticsImpl, firebasePerformanceAnalytics)

    /**
     * Clears all recorded events from the analytics providers.
     */
    override fun clearEvents() {
        analytics.forEach { it.clearEvents() }
    }

    /**
     * Tracks the end of a performance event.
     *
     * @param endEvent The end event to track.
     */
    override fun trackEnd(endEvent: AnalyticsEvent) {
        analytics.forEach { it.trackEnd(endEvent) }
    }

    /**
     * Tracks the start of a performance event.
     *
     * @param startEvent The start event to track.
     */
    override fun trackStart(startEvent: AnalyticsEvent) {
        analytics.forEach { it.trackStart(startEvent) }
    }
}
