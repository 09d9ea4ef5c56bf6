package com.lorverel.android.sdk.core.internal.performance

import com.lorverel.android.sdk.core.internal.performance.network.PerformanceAnalyticsNetwork
import com.quanenix.android.sdk.capture.internal.performance.domain.AnalyticsEvent
import com.quanenix.android.sdk.capture.internal.performance.domain.PropertyKey
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.AnalyticsPropertyKeys
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventCategory
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventMeta
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties

/**
 * The in-house performance tracker: pairs each end with the latest start of the same destination screen (or, without
 * one, the same event name) and sends the start's properties with the time between the two. An end without a start
 * is dropped.
 */
internal class PerformanceAnalyticsImpl(
    private val performanceAnalyticsNetwork: PerformanceAnalyticsNetwork
) : PerformanceTracker {

    private val started = mutableMapOf<Any, AnalyticsEvent>()

    private val AnalyticsEvent.pairKey: Any get() = properties[PropertyKey.DESTINATION_SCREEN] ?: eventName

    @Synchronized
    override fun clearEvents() {
        started.clear()
    }

    @Synchronized
    override fun trackStart(startEvent: AnalyticsEvent) {
        started[startEvent.pairKey] = startEvent
    }

    override fun trackEnd(endEvent: AnalyticsEvent) {
        val startEvent = synchronized(this) { started.remove(endEvent.pairKey) } ?: return
        val properties = startEvent.properties.mapKeys { it.key.name.lowercase() } +
            (AnalyticsPropertyKeys.DURATION to endEvent.time - startEvent.time)
        performanceAnalyticsNetwork.track(EventWithProperties(EventMeta(startEvent.eventName, EventCategory.SCREEN), properties))
    }
}
