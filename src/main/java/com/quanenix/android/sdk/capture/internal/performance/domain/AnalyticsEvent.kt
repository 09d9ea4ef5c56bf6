/*
 * Base for tracked analytics events: a name, a timestamp and subclass-supplied properties keyed by
 * PropertyKey.
 */
package com.quanenix.android.sdk.capture.internal.performance.domain

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
internal abstract class AnalyticsEvent(
    val eventName: String,
    val time: Long
) {
    abstract val properties: Map<PropertyKey, Any>
}
