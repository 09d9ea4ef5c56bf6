/*
 * Builds the NFC settings for a list of document ids as a Single of NfcProperties, filled from the
 * uploader's NFC response. Null key and CAN fields fall back to a looked-up string, and a null
 * challenge falls back to an empty array. The CAN and PIN flags and lengths come only from the
 * card features, which give false and 0 when null. If the request or the mapping fails, the Single
 * still emits properties, marked as not supported.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import app.crypto.StringLookup
import app.feature.data.remote.model.CardCapabilities
import com.dallavex.android.sdk.core.ui.screens.nfc.NfcProperties
import io.reactivex.rxjava3.core.Single
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader

internal open class NfcPropertiesFetcher(private val apiService: DocumentUploader) {

    open fun get(documentId: List<String>, features: CardCapabilities?): Single<NfcProperties> {
        return apiService.getNfcProperties(documentId)
            .map { response ->
                val emptyValue = StringLookup.lookupSecureString("13670")
                NfcProperties(
                    isNfcSupported = response.isNfcSupported,
                    nfcKey = response.nfcKey ?: emptyValue,
                    aaChallenge = response.aaChallenge?.toByteArray() ?: byteArrayOf(),
                    can = response.can ?: emptyValue,
                    canCapability = features?.hasCan ?: false,
                    pinCapability = features?.hasPin ?: false,
                    canLength = features?.canLength ?: 0,
                    pinLength = features?.pinLength ?: 0
                )
            }
            .onErrorReturn {
                // Fallback properties that carry the error description
                NfcProperties(
                    isNfcSupported = false,
                    nfcKey = StringLookup.lookupSecureString("13672"),
                    aaChallenge = byteArrayOf(),
                    can = StringLookup.lookupSecureString("13673"),
                    canCapability = false,
                    canLength = 0,
                    exceptionMessage = "${it.message}${StringLookup.lookupSecureString("13671")}${it.cause}"
                )
            }
    }

    /**
     * Keeps each Int's low 8 bits, so 255 becomes -1 and 256 becomes 0.
     */
    private fun IntArray.toByteArray(): ByteArray = map { it.toByte() }.toByteArray()
}
