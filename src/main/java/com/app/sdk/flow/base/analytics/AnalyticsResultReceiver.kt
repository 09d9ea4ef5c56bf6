/*
 * Turns result bundles into MappedEvent objects for the listener, and the main-looper Handler
 * makes onReceiveResult run on the main thread. Each result holds an event type name under
 * KEY_EVENT_TYPE and a nested bundle of string properties under KEY_PROPERTIES.
 */
package com.app.sdk.flow.base.analytics

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import app.crypto.StringLookup
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
open class AnalyticsResultReceiver(
    open val onfidoAnalyticsEventListener: AnalyticsEventListener
) : ResultReceiver(Handler(Looper.getMainLooper())) {

    companion object {
        @JvmField
        val KEY_EVENT_TYPE: String = StringLookup.get("8251")

        @JvmField
        val KEY_PROPERTIES: String = StringLookup.get("8252")
    }

    override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
        super.onReceiveResult(resultCode, resultData)

        val eventId = resultData.getString(KEY_EVENT_TYPE)

        // A missing event type falls back to a default type name
        val eventType = eventId.let { PublicEventType.valueOf(it ?: StringLookup.get("8257")) }

        val propertiesBundle = resultData.getBundle(KEY_PROPERTIES)

        val props = bundleToProperties(propertiesBundle)

        onfidoAnalyticsEventListener.onEvent(MappedEvent(eventType, props))
    }

    private fun bundleToProperties(bundle: Bundle?): Map<PropertyKey, String?> {
        // Every key must name a PropertyKey constant or valueOf throws, and a value that isn't a
        // String maps to null. A null bundle gives an empty map.
        bundle?.keySet()?.let { keys ->
            return keys
                .associateBy(
                    { PropertyKey.valueOf(it) },
                    { bundle.getString(it) }
                )
        }

        return emptyMap()
    }
}
