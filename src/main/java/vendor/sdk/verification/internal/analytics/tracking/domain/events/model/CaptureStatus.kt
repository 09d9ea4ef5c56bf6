package vendor.sdk.verification.internal.analytics.tracking.domain.events.model

/** Outcome of a capture, as reported in analytics events. */
enum class CaptureStatus {
    SUCCESS,
    ERROR
}
