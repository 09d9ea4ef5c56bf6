package com.app.sdk.flow.base.analytics

/** A public analytics event: its type and properties, as the host's [AnalyticsEventListener] gets it. */
data class MappedEvent(val event: PublicEventType, val properties: Map<PropertyKey, String?>)
