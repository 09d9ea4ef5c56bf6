package com.app.platform.sdk.module.feature.signing

import java.security.MessageDigest
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs a captured file for the applicant it belongs to: an HMAC over the file's digest, the
 * applicant id and a fresh client nonce, keyed with the SDK's static MAC key part.
 */
internal class PayloadSigner(private val signingHelper: RequestSigningHelper) {

    class SignedPayload(val signature: ByteArray, val clientNonce: ByteArray)

    fun sign(data: ByteArray, applicantId: String): SignedPayload {
        val nonce = UUID.randomUUID().toString().toByteArray()
        val mac = Mac.getInstance(MAC_ALGORITHM)
        mac.init(SecretKeySpec(signingHelper.getStaticMacKeyPart(), MAC_ALGORITHM))
        mac.update(MessageDigest.getInstance(DIGEST_ALGORITHM).digest(data))
        mac.update(applicantId.toByteArray())
        return SignedPayload(mac.doFinal(nonce), nonce)
    }

    private companion object {
        const val MAC_ALGORITHM = "HmacSHA256"
        const val DIGEST_ALGORITHM = "SHA-256"
    }
}
