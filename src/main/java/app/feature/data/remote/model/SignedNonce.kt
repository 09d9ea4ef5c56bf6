/*
 * Plain data holder pairing a signature string with a client nonce string; either field may be
 * null.
 */
package app.feature.data.remote.model

data class SignedNonce(
    val signatureBase64: String?,
    val clientNonce: String?
)
