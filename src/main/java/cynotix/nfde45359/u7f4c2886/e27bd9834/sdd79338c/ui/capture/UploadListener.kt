/*
 * Callback contract through which upload outcomes are reported: document records, video
 * completion, live photos, or an error type.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import app.feature.data.remote.model.DocumentRecord
import app.feature.data.remote.model.LivePhotoUpload as PhotoUpload
import sdk.core.capture.flow.document.model.KeyVariant as UploadErrorType

interface UploadListener {
    fun onDocumentUploaded(documentUpload: DocumentRecord)
    fun onDocumentVideoUploaded()
    /**
     * Overload that also passes the uploaded document record.
     */
    fun onDocumentVideoUploaded(documentUpload: DocumentRecord)
    fun onUploadError(errorType: UploadErrorType)
    fun onLivePhotoUploaded(photoUpload: PhotoUpload)
}
