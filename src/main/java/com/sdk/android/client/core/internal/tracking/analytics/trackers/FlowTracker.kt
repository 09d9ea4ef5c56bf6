package com.sdk.android.client.core.internal.tracking.analytics.trackers

import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventCategory
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventMeta
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties

/** Tracks the classic flow's start, completion and cancellation. */
internal class FlowTracker(private val onfidoAnalytics: AnalyticsStore) {
    fun trackFlowStart() = track("flow_start")

    fun trackFlowCompletion() = track("flow_completion")

    fun trackFlowCancellation() = track("flow_cancellation")

    private fun track(name: String) = onfidoAnalytics.track(EventWithProperties(EventMeta(name, EventCategory.ACTION)))
}
