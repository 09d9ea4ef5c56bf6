package com.app.platform.sdk.module.feature.signing

import android.util.Base64

import java.io.File
import java.security.MessageDigest
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import app.feature.data.remote.model.PhotoCaptureRequest
import app.feature.data.remote.model.SignedNonce
import app.feature.data.remote.model.SignedToken
import cynotix.nfde45359.j81ed9c9c.e5c032c39.JsonSettings
import kotlinx.serialization.encodeToString

/**
 * Signs an upload: a fresh client nonce, and an HMAC over the file's digest, the metadata sent with it
 * and that nonce, keyed with the SDK's static MAC key part. The signature and nonce travel as form
 * parts beside the file.
 */
internal class PayloadHelper(private val signingHelper: RequestSigningHelper = RequestSigningHelper()) {

    fun getSignedPayload(file: File, metadata: String): SignedNonce = getSignedPayload(file.readBytes(), metadata)

    /** A captured picture's integrity token: signed with its upload metadata while signing is on, else empty. */
    fun getSignedPayload(data: ByteArray, metadata: PhotoCaptureRequest, isPayloadSignatureEnabled: Boolean): SignedToken {
        if (!isPayloadSignatureEnabled) return SignedToken.EMPTY
        val signed = getSignedPayload(data, JsonSettings.getJsonParser().encodeToString(metadata))
        return SignedToken(signed.signatureBase64, signed.clientNonce)
    }

    private fun getSignedPayload(data: ByteArray, metadata: String): SignedNonce {
        val nonce = UUID.randomUUID().toString()
        val mac = Mac.getInstance(MAC_ALGORITHM)
        mac.init(SecretKeySpec(signingHelper.getStaticMacKeyPart(), MAC_ALGORITHM))
        mac.update(MessageDigest.getInstance(DIGEST_ALGORITHM).digest(data))
        mac.update(metadata.toByteArray())
        val signature = mac.doFinal(nonce.toByteArray())
        return SignedNonce(Base64.encodeToString(signature, Base64.NO_WRAP), nonce)
    }

    fun getSignaturePart(signedPayload: SignedNonce): RequestBody =
        signedPayload.signatureBase64.orEmpty().toRequestBody(MultipartBody.FORM)

    fun getClientNoncePart(signedPayload: SignedNonce): RequestBody =
        signedPayload.clientNonce.orEmpty().toRequestBody(MultipartBody.FORM)

    private companion object {
        const val MAC_ALGORITHM = "HmacSHA256"
        const val DIGEST_ALGORITHM = "SHA-256"
    }
}
