package vendor.sdk.verification.internal.analytics.tracking.domain.events.model

/** Keys of the extra properties an event hands to the public mapping. */
enum class EventParam {
    IS_PORTRAIT
}
