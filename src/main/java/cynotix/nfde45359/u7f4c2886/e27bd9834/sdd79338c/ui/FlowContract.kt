package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import app.feature.data.remote.model.ApplicantDocuments
import app.feature.data.remote.model.DocumentMediaResponse
import sdk.core.capture.flow.document.model.ErrorType
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.NfcFlowType

/** What the classic flow's NFC uploads tell the flow. */
internal interface FlowContract {
    fun onErrorReceived(errorType: ErrorType)

    fun onDataUploaded(documentMediaUpload: DocumentMediaResponse, nfcFlowType: NfcFlowType)

    fun onDocumentCreated(documentCreateResponse: ApplicantDocuments)
}
