/*
 * Turns a failed upload's ErrorResponse into a KeyVariant by inspecting the keys and first values
 * of its error fields map. parseUploadError is the entry point: it returns KeyVariantM when there
 * are no fields, sends document captures to parseDocumentErrors and every other capture type to
 * parseLegacyErrors. All keys and expected messages used by the parsing methods are fetched
 * through StringLookup.lookupSecureString on each call. KeyVariantM is the fallback whenever
 * nothing matches.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import app.crypto.StringLookup

import app.feature.data.remote.model.ErrorResponse
import sdk.core.capture.flow.document.model.KeyVariant
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType

class UploadErrorParser {

    // Matches the first value of the error field against the known messages
    private fun parseLegacyErrors(errorFields: Map<String, List<String>>): KeyVariant {
        // Only the first entry of the list under this key is examined; an absent key, an empty
        // list or a non-matching value all end in KeyVariantM.
        val errorKey = StringLookup.lookupSecureString("15020")
        if (errorFields.containsKey(errorKey)) {
            errorFields[errorKey]?.firstOrNull()?.let { errorValue ->
                return when {
                    // The substring checks run in order, so a value containing both looked-up
                    // messages maps to KeyVariantB.
                    errorValue.contains(StringLookup.lookupSecureString("15021")) -> KeyVariant.KeyVariantB
                    errorValue.contains(StringLookup.lookupSecureString("15022")) -> KeyVariant.KeyVariantE
                    else -> KeyVariant.KeyVariantM
                }
            }
        }
        return KeyVariant.KeyVariantM
    }

    private fun parseDocumentErrors(errorFields: Map<String, List<String>>): KeyVariant {
        return when {
            // Key presence is tested in a fixed order and the first present key wins, so a map
            // holding both the 15010 and 15014 keys yields KeyVariantF; values under these keys
            // are never read.
            errorFields.containsKey(StringLookup.lookupSecureString("15010")) -> KeyVariant.KeyVariantF
            errorFields.containsKey(StringLookup.lookupSecureString("15011")) -> KeyVariant.KeyVariantG
            errorFields.containsKey(StringLookup.lookupSecureString("15012")) -> KeyVariant.KeyVariantC
            errorFields.containsKey(StringLookup.lookupSecureString("15013")) -> KeyVariant.KeyVariantD
            errorFields.containsKey(StringLookup.lookupSecureString("15014")) -> KeyVariant.KeyVariantH
            else -> {
                // This key's values are examined only when none of the five keys above is present,
                // and then by exact match in parseErrorErrorMsg.
                val documentKey = StringLookup.lookupSecureString("15015")
                if (errorFields.containsKey(documentKey)) parseErrorErrorMsg(errorFields[documentKey]) else KeyVariant.KeyVariantM
            }
        }
    }

    // Maps the first error value to its variant
    private fun parseErrorErrorMsg(errorValues: List<String>?): KeyVariant {
        // Unlike the legacy path, this compares the first value for equality, not containment; a
        // null or empty list gives null here.
        return when (errorValues?.firstOrNull()) {
            StringLookup.lookupSecureString("15016") -> KeyVariant.KeyVariantI
            StringLookup.lookupSecureString("15017") -> KeyVariant.KeyVariantJ
            StringLookup.lookupSecureString("15018") -> KeyVariant.KeyVariantK
            StringLookup.lookupSecureString("15019") -> KeyVariant.KeyVariantL
            else -> KeyVariant.KeyVariantM
        }
    }

    fun parseUploadError(errorData: ErrorResponse, captureType: CaptureType): KeyVariant {
        // With no fields map, the result is KeyVariantM regardless of capture type.
        errorData.error.fields ?: return KeyVariant.KeyVariantM
        val fields: Map<String, List<String>> = errorData.error.fields ?: emptyMap()
        // Only CaptureType.DOCUMENT uses the multi-key document rules; all other types go through
        // the single-key legacy parsing.
        return if (captureType == CaptureType.DOCUMENT) {
            parseDocumentErrors(fields)
        } else {
            parseLegacyErrors(fields)
        }
    }

    /**
     * Each constant is resolved through StringLookup once, when the companion object is
     * initialised.
     */
    private companion object {
        @JvmField
        @Deprecated("")
        val CUTOFF_DETECTION_ERROR_KEY = StringLookup.lookupSecureString("14999")

        @JvmField
        @Deprecated("")
        val BLUR_DETECTION_ERROR_KEY = StringLookup.lookupSecureString("14998")

        @JvmField
        @Deprecated("")
        val SCREENSHOT_DETECTION_ERROR = StringLookup.lookupSecureString("15009")

        @JvmField
        @Deprecated("")
        val FACE_DETECTION_ERROR_KEY = StringLookup.lookupSecureString("15002")

        @JvmField
        @Deprecated("")
        val DOCUMENT_DETECTION_ERROR_KEY = StringLookup.lookupSecureString("15000")

        @JvmField
        @Deprecated("")
        val BARCODE_DETECTION_ERROR_KEY = StringLookup.lookupSecureString("14997")

        @JvmField
        @Deprecated("")
        val ORIGINAL_DOCUMENT_DETECTION_ERROR_KEY = StringLookup.lookupSecureString("15006")

        @JvmField
        @Deprecated("")
        val GLARE_DETECTION_ERROR_KEY = StringLookup.lookupSecureString("15003")

        @JvmField
        @Deprecated("")
        val PHOTO_OF_SCREEN_DETECTION_ERROR = StringLookup.lookupSecureString("15007")

        @JvmField
        @Deprecated("")
        val SCAN_DETECTION_ERROR = StringLookup.lookupSecureString("15008")

        @JvmField
        @Deprecated("")
        val DOCUMENT_ON_PRINTED_PAPER_DETECTION_ERROR = StringLookup.lookupSecureString("15001")

        @JvmField
        @Deprecated("")
        val NO_FACE_ERROR_STRING = StringLookup.lookupSecureString("15005")

        @JvmField
        @Deprecated("")
        val MULTIPLE_FACES_ERROR_STRING = StringLookup.lookupSecureString("15004")
    }

}
