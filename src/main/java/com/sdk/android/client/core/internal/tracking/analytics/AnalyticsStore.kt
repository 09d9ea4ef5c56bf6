/*
 * Contract tagged TrackingMarker: track takes one event with properties, clear takes no input, and
 * neither returns anything.
 */
package com.sdk.android.client.core.internal.tracking.analytics

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties

@TrackingMarker
internal interface AnalyticsStore {

    fun clear()

    fun track(event: EventWithProperties)
}
