package com.sdk.android.client.core.internal.tracking.analytics.mapper

import com.app.sdk.flow.base.analytics.MappedEvent
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties

/** Turns an internal analytics event into the public event the host sees, or null when it has none. */
interface EventMapper {
    fun map(eventAndProps: EventWithProperties): MappedEvent?
}
