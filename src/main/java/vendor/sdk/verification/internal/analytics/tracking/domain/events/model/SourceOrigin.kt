package vendor.sdk.verification.internal.analytics.tracking.domain.events.model

/** Where a reported warning came from: the API, or the checks on the device. */
enum class SourceOrigin {
    REMOTE,
    DEVICE
}
