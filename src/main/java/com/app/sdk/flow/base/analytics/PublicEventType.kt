package com.app.sdk.flow.base.analytics

/** The kinds of event the host's [AnalyticsEventListener] receives. */
enum class PublicEventType {
    SCREEN,
    ACTION,
    VIEW
}
