/*
 * Serializable NFC support flag with nfcKey, aaChallenge and can values, each of which may be
 * null.
 */
package app.feature.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class NfcCardCredentials(
    val isNfcSupported: Boolean,
    val nfcKey: String?,
    val aaChallenge: IntArray?,
    val can: String?
)
