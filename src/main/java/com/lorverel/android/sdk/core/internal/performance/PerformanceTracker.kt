package com.lorverel.android.sdk.core.internal.performance

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker
import com.quanenix.android.sdk.capture.internal.performance.domain.AnalyticsEvent

/**
 * Defines the contract for performance tracking.
 */
@TrackingMarker
internal interface PerformanceTracker {

    /**
     * Clears all recorded events.
     */
    fun clearEvents()

    /**
     * Tracks the end of a performance event.
     * @param endEvent The end event to track.
     */
    fun trackEnd(endEvent: AnalyticsEvent)

    /**
     * Tracks the start of a performance event.
     * @param startEvent The start event to track.
     */
    fun trackStart(startEvent: AnalyticsEvent)
}
