/*
 * Callback contract for a document upload flow: one method gets the uploaded media response with
 * its NFC flow type, one the created applicant documents, and one an error type.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import app.feature.data.remote.model.ApplicantDocuments
import app.feature.data.remote.model.DocumentMediaResponse

import sdk.core.capture.flow.document.model.ErrorType

import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.NfcFlowType

public interface DocumentUploadListener {

    fun onDataUploaded(
        documentMediaUpload: DocumentMediaResponse,
        nfcFlowType: NfcFlowType,
    )

    fun onDocumentCreated(documentCreateResponse: ApplicantDocuments)

    fun onError(errorType: ErrorType)
}
