package com.app.sdk.flow.base.analytics

/** The host's listener for the flow's public analytics events (handed to the SDK config, called on the main thread). */
interface AnalyticsEventListener {
    fun onEvent(event: MappedEvent)
}
