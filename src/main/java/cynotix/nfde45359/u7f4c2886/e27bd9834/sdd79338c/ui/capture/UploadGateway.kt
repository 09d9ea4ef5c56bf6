/*
 * Wraps DocumentUploader to create an applicant's document record and to upload captured image
 * bytes. uploadDocument passes its arguments through in the uploader's order. It changes only the
 * file name, which formatFileName builds, and adds a fixed looked-up string as the second
 * argument. The companion holds looked-up constants for a picture's file type, name and extension.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import app.crypto.StringLookup
import app.feature.data.remote.model.ApplicantDocuments
import app.feature.data.remote.model.DocumentMediaResponse
import app.feature.data.remote.model.DocumentSide
import app.feature.data.remote.model.PhotoCaptureRequest
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.MediaType2 as MediaType
import com.app.sdk.flow.base.DocumentType
import com.sdk.api.capture.validation.model.ValidationRule
import io.reactivex.rxjava3.core.Single
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader

internal open class UploadGateway(private val apiService: DocumentUploader) {

    /**
     * Passes the id list straight through and returns the uploader's Single as it is.
     */
    open fun createDocument(uuidList: List<String>): Single<ApplicantDocuments> = apiService.createDocument(uuidList)

    open fun uploadDocument(
        data: ByteArray,
        fileName: String?,
        mediaType: MediaType,
        docSide: DocumentSide?,
        docType: DocumentType?,
        validations: List<ValidationRule>,
        sdkUploadMetaData: PhotoCaptureRequest
    ): Single<DocumentMediaResponse> {
        return apiService.uploadDocumentMedia(
            formatFileName(fileName),
            StringLookup.lookupSecureString("14852"),
            mediaType,
            docSide,
            docType,
            validations,
            data,
            sdkUploadMetaData
        )
    }

    /**
     * A non-null value gives prefix + value + suffix from three lookups. A null value, which is
     * the default, gives a separate fixed lookup.
     */
    private fun formatFileName(extraInfo: String? = null): String {
        return if (extraInfo != null) StringBuilder(StringLookup.lookupSecureString("14843")).append(extraInfo).append(StringLookup.lookupSecureString("14844")).toString() else StringLookup.lookupSecureString("14845")
    }

    companion object {
        /**
         * JvmField makes these visible to Java as plain static fields instead of getters.
         */
        @JvmField
        val FILE_TYPE_JPG = StringLookup.lookupSecureString("14839")
        @JvmField
        val PICTURE_FILENAME = StringLookup.lookupSecureString("14840")

        @JvmField
        val PICTURE_FILE_EXTENSION = StringLookup.lookupSecureString("14841")
    }
}
