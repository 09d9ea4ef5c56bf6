package vendor.sdk.verification.internal.analytics.tracking.domain.events.model

/** What an analytics event reports: a screen shown, an action taken, or a view inside a screen. */
enum class EventCategory {
    SCREEN,
    ACTION,
    VIEW
}
