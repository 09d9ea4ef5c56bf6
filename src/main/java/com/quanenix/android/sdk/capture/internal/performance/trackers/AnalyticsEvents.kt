/*
 * Concrete analytics events for screen navigation and named traces, each passing an event name and
 * a time to AnalyticsEvent. Properties are getters, so the map is rebuilt from the stored fields
 * on every read. Navigation events get their names from a string lookup by key, while trace events
 * take their names from the caller.
 */
package com.quanenix.android.sdk.capture.internal.performance.trackers

import app.crypto.StringLookup

import app.feature.data.remote.model.DocumentSide
import com.app.sdk.flow.base.DocumentType
import com.quanenix.android.sdk.capture.internal.performance.domain.AnalyticsEvent
import com.quanenix.android.sdk.capture.internal.performance.domain.PropertyKey
import com.quanenix.android.sdk.capture.internal.performance.domain.Screen

internal object AnalyticsEvents {
    /**
     * Properties always include the origin and destination screen names, and document type and
     * side are added only when non-null, so an event built with only the two screens yields a
     * two-entry map.
     */
    data class NavigationStarted internal constructor(
        private val timeInMillis: Long,
        private val originScreen: Screen,
        private val destinationScreen: Screen,
        private val documentType: DocumentType? = null,
        private val documentSide: DocumentSide? = null
    ) : AnalyticsEvent(StringLookup.lookupSecureString("12381"), timeInMillis) {
        override val properties: Map<PropertyKey, String>
            get() = buildMap {
                put(PropertyKey.ORIGIN_SCREEN, originScreen.name)
                put(PropertyKey.DESTINATION_SCREEN, destinationScreen.name)

                documentType?.also {
                    put(PropertyKey.DOCUMENT_TYPE, it.name)
                }

                documentSide?.also {
                    put(PropertyKey.DOCUMENT_SIDE, it.name)
                }
            }
    }

    data class NavigationCompleted internal constructor(
        private val timeInMillis: Long,
        private val destinationScreen: Screen
    ) : AnalyticsEvent(StringLookup.lookupSecureString("12364"), timeInMillis) {
        override val properties: Map<PropertyKey, String>
            get() = mapOf(
                PropertyKey.DESTINATION_SCREEN to destinationScreen.name
            )
    }

    /**
     * The trace name doubles as the event name and the time is fixed at 0, so trace events carry
     * no timestamp of their own; TraceCompleted follows the same pattern.
     */
    data class TraceStarted internal constructor(
        private val traceName: String,
    ) : AnalyticsEvent(traceName, 0) {
        override val properties: Map<PropertyKey, Any>
            get() = emptyMap()
    }

    data class TraceCompleted internal constructor(
        private val traceName: String
    ) : AnalyticsEvent(traceName, 0) {
        override val properties: Map<PropertyKey, Any>
            get() = emptyMap()
    }
}
