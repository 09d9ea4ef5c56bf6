package vendor.sdk.verification.internal.analytics.tracking.domain.events.model

/** The capture an analytics event belongs to. */
enum class AnalyticsCaptureType {
    DOCUMENT,
    FACE,
    NFC
}
