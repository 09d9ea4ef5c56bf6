package com.dallavex.mobile.sdk.capture.internal.analytics.tracking.mapper

import com.app.sdk.flow.base.analytics.MappedEvent
import com.app.sdk.flow.base.analytics.PropertyKey
import com.sdk.android.client.core.internal.tracking.analytics.mapper.EventMapper
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties

/** Maps an action event that has a public type, with the public name of its screen when it has one. */
class ActionEventMapper : EventMapper {

    override fun map(eventAndProps: EventWithProperties): MappedEvent? {
        val publicType = eventAndProps.event.publicType ?: return null
        val screenName = eventAndProps.event.publicName
        return MappedEvent(publicType, if (screenName == null) emptyMap() else mapOf(PropertyKey.SCREEN_NAME to screenName))
    }
}
