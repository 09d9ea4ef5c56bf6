/*
 * Serializable request body nesting two string identifiers, applicant and client, under a payload
 * field.
 */
package app.data.network.api.applicant.request.model.dto

import kotlinx.serialization.Serializable

@Serializable
data class Request(val payload: ApplicantPayload) {
    @Serializable
    data class ApplicantPayload(
        val applicantUuid: String,
        val clientUuid: String
    )
}
