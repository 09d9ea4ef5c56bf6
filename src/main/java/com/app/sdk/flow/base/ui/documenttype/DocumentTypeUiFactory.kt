package com.app.sdk.flow.base.ui.documenttype

import com.app.sdk.flow.base.DocumentFormat
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.CountryCode

/** The texts the capture screen shows for a document type: its name, the side prompts and the confirmation's labels. */
object DocumentTypeUiFactory {

    fun create(
        documentType: DocumentType,
        documentFormat: DocumentFormat?,
        countryCode: CountryCode?,
        isAccessibilityEnabled: Boolean,
    ): DocumentTypeUiModel = toDocumentUIModel(documentType, documentFormat, countryCode, isAccessibilityEnabled, false)

    fun toDocumentUIModel(
        documentType: DocumentType,
        documentFormat: DocumentFormat?,
        countryCode: CountryCode?,
        isAccessibilityEnabled: Boolean,
        isProofOfAddress: Boolean,
    ): DocumentTypeUiModel = DocumentTypeUiModel(
        uppercaseLabel = if (isProofOfAddress) R.string.identity_doc_label_poa else label(documentType),
        captureFrontPrimaryLabel = R.string.identity_doc_capture_front,
        captureBackPrimaryLabel = R.string.identity_doc_capture_back,
        captureFrontSecondaryLabel = if (isAccessibilityEnabled) R.string.identity_doc_capture_frame_accessibility else R.string.identity_doc_capture_side_detail,
        captureBackSecondaryLabel = if (isAccessibilityEnabled) R.string.identity_doc_capture_frame_accessibility else R.string.identity_doc_capture_side_detail,
        readabilityCheckLabel = R.string.identity_doc_readability_check,
        readabilityConfirmationLabel = R.string.identity_doc_readability_confirm,
        readabilityDiscardLabel = R.string.identity_doc_readability_discard,
    )

    private fun label(documentType: DocumentType): Int = when (documentType) {
        DocumentType.PASSPORT -> R.string.identity_doc_label_passport
        DocumentType.DRIVING_LICENCE -> R.string.identity_doc_label_licence
        DocumentType.NATIONAL_IDENTITY_CARD -> R.string.identity_doc_label_id_card
        DocumentType.RESIDENCE_PERMIT, DocumentType.WORK_PERMIT, DocumentType.VISA -> R.string.identity_doc_label_permit
        else -> R.string.identity_doc_capture_title
    }
}
