package app.feature.data.remote.model

import kotlinx.serialization.Serializable

/**
 * Signed token holding a Base64 signature and the client nonce.
 */
@Serializable
data class SignedToken(val signatureBase64: String?, val clientNonce: String?) {
    // True when either the signature or the nonce is missing.
    fun isEmpty(): Boolean {

        // An empty string counts as missing too, so a token with blank fields reports empty.
        return if (signatureBase64.isNullOrEmpty() || clientNonce.isNullOrEmpty())
        {
            true
        } else
        {
            false
        }
    }

    companion object {
        /**
         * EMPTY has both fields null, so isEmpty() returns true for it.
         */
        val EMPTY = SignedToken(null, null)
    }
}
