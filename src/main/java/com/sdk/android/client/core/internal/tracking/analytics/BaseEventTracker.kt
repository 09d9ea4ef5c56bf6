package com.sdk.android.client.core.internal.tracking.analytics

import android.os.Bundle
import android.os.ResultReceiver
import com.app.sdk.flow.base.analytics.AnalyticsResultReceiver
import com.sdk.android.client.core.internal.tracking.analytics.mapper.PublicEventMapper
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties

/**
 * The analytics store that only tells the host: each event the public mapper maps goes to the host's listener
 * (an [AnalyticsResultReceiver]) as its type's name and a bundle of its properties by key name.
 */
internal open class BaseEventTracker(
    private val publicEventMapper: PublicEventMapper,
    private val analyticsEventListener: ResultReceiver?
) : AnalyticsStore {

    override fun clear() {}

    override fun track(event: EventWithProperties) {
        val listener = analyticsEventListener ?: return
        val mapped = publicEventMapper.map(event) ?: return
        val properties = Bundle().apply { mapped.properties.forEach { (key, value) -> putString(key.name, value) } }
        listener.send(0, Bundle().apply {
            putString(AnalyticsResultReceiver.KEY_EVENT_TYPE, mapped.event.name)
            putBundle(AnalyticsResultReceiver.KEY_PROPERTIES, properties)
        })
    }
}
