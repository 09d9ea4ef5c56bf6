/*
 * Holds an applicant UUID and a client UUID as one value, with its own string form.
 */
package vendor.sdk.verification.internal.analytics.tracking.domain.events.model

import app.crypto.StringLookup

/**
 * The applicant and client UUIDs.
 */
data class UuidPair(val applicantUuid: String, val clientUuid: String) {
    /**
     * Replaces the generated string form with a decoded prefix, the applicant UUID, a decoded
     * separator, the client UUID and ")".
     */
    override fun toString(): String {
        return "${StringLookup.decode("10931")}$applicantUuid${StringLookup.decode("10932")}$clientUuid)"
    }
}
