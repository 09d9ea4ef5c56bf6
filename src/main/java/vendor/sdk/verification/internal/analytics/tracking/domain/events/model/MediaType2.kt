package vendor.sdk.verification.internal.analytics.tracking.domain.events.model

/** The kind of media a document capture produced. */
enum class MediaType2 {
    VIDEO,
    IMAGE
}
