package com.sdk.android.client.core.internal.tracking.analytics.cache

import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties
import java.util.concurrent.CopyOnWriteArrayList

/** The analytics events whose upload failed, kept in order until a later upload sends them. */
internal class EventCache {

    private val cached = CopyOnWriteArrayList<EventWithProperties>()

    val events: List<EventWithProperties> get() = cached.toList()

    fun addEvent(event: EventWithProperties) {
        cached.add(event)
    }

    fun removeEvent(event: EventWithProperties) {
        cached.remove(event)
    }
}
