package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import app.feature.data.remote.model.DocumentRecord
import com.selbetra.api.client.model.PhotoUpload
import com.selbetra.android.sdk.core.errors.UploadErrorType

/**
 * Callbacks for finished uploads; upload failures arrive through onUploadError with an error type.
 */
interface UploadListener {
    fun onDocumentUploaded(documentUpload: DocumentRecord)
    fun onDocumentVideoUploaded()
    fun onDocumentVideoUploaded(documentUpload: DocumentRecord)
    fun onUploadError(errorType: UploadErrorType)
    fun onLivePhotoUploaded(photoUpload: PhotoUpload)
}
