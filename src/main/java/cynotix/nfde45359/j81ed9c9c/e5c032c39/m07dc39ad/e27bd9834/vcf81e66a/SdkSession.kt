/*
 * Turns an SDK token into a session: fromToken decodes it with TokenDecoder, parses the result as
 * JSON into this class, and the getters read fields from the nested payload and urls, giving null
 * when either is missing.
 */
package cynotix.nfde45359.j81ed9c9c.e5c032c39.m07dc39ad.e27bd9834.vcf81e66a

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import cynotix.nfde45359.j81ed9c9c.e5c032c39.JsonSettings
import cynotix.nfde45359.j81ed9c9c.e5c032c39.m07dc39ad.e27bd9834.TokenDecoder

/**
 * Parsed representation of the SDK session token.
 */
@Serializable
internal data class SdkSession(
    private val urls: EndpointConfig? = null,
    val uuid: String? = null,
    private val payload: ApplicantSession? = null
) : java.io.Serializable {

    val applicantUuid: String? get() = payload?.applicantId
    val clientUuid: String? get() = payload?.clientUuid
    val sardineSession: String? get() = payload?.sardineSession

    val authUrl: String? get() = urls?.authUrl
    val baseUrl: String? get() = urls?.baseUrl

    companion object {

        private val jsonParser = JsonSettings.getJsonParser()

        @JvmStatic
        fun fromToken(sdkToken: String?): SdkSession? {
            // Null, empty or whitespace-only tokens yield null instead of reaching the decoder.
            if (sdkToken.isNullOrBlank()) return null
            // A token the decoder cannot handle also yields null, but malformed JSON in the
            // decoded text is not caught here, so decodeFromString can throw.
            val decoded = TokenDecoder.decode(sdkToken) ?: return null
            return jsonParser.decodeFromString<SdkSession>(decoded)
        }
    }
}
