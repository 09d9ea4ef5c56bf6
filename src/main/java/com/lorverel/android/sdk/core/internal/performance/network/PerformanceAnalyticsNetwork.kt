package com.lorverel.android.sdk.core.internal.performance.network

import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties

/**
 * Forwards performance events to the analytics store.
 */
internal class PerformanceAnalyticsNetwork(private val onfidoAnalytics: AnalyticsStore) {

    /**
     * Tracks an event with properties.
     *
     * @param event The event with properties to track.
     */
    fun track(event: EventWithProperties) {
        // The event is passed on as is, with nothing added, dropped or batched here.
        onfidoAnalytics.track(event)
    }
}
