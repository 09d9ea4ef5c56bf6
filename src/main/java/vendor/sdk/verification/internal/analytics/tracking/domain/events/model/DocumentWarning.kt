package vendor.sdk.verification.internal.analytics.tracking.domain.events.model

import kotlinx.serialization.Serializable

/** The warnings a capture met, each with its severity; a check that raised nothing stays null. */
@Serializable
data class DocumentWarning(
    val severity: Severity? = null,
    val status: Severity? = null,
    val timestamp: Severity? = null,
    val metadata: Severity? = null,
    val details: Severity? = null,
    val summary: Severity? = null,
    val noFace: Severity? = null,
    val multipleFaces: Severity? = null,
) {
    enum class Severity {
        ERROR,
        WARNING
    }
}
