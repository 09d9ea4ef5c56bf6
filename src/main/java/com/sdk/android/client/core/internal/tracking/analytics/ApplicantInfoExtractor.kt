/*
 * Extracts applicant and client UUIDs from an SDK token by decoding its second separator-delimited
 * segment as JSON.
 */
package com.sdk.android.client.core.internal.tracking.analytics

import kotlinx.serialization.json.Json

import app.crypto.StringLookup

import com.quanenix.util.base.security.token.TokenDecoder
import app.data.network.api.applicant.request.model.dto.Request as ApplicantResponse
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.UuidPair

internal class ApplicantInfoExtractor(
    private val jsonParser: Json
) {

    fun getApplicantInfo(sdkToken: String): UuidPair? {
        val sdkTokenParts = sdkToken
            .split(StringLookup.getStringUnsafe("10637"))
        // With no separator, split returns a single part, so the token carries no applicant info.
        if (sdkTokenParts.size == 1) {
            return null
        }
        val applicantTokenDecoded = TokenDecoder.decode(sdkTokenParts[1])
        // Parse errors from decodeFromString are not caught here and propagate to the caller.
        val applicantResponse: ApplicantResponse = jsonParser.decodeFromString(applicantTokenDecoded)
        return UuidPair(
            applicantResponse.payload.applicantUuid,
            applicantResponse.payload.clientUuid
        )
    }
}
