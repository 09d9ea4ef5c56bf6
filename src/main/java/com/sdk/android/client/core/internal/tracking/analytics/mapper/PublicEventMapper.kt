package com.sdk.android.client.core.internal.tracking.analytics.mapper

import com.app.sdk.flow.base.analytics.MappedEvent
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties

/** Maps the events the host may see, each by the mapper added under its event name; every other event stays internal. */
class PublicEventMapper {

    private val mappers = mutableMapOf<String, EventMapper>()

    fun addMappers(mappers: List<Pair<String, EventMapper>>) {
        this.mappers += mappers
    }

    fun map(event: EventWithProperties): MappedEvent? = mappers[event.event.name]?.map(event)
}
