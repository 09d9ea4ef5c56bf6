package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document

import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.R

internal class DocumentOptionMapper : DocumentItemFactory {

    /**
     * Maps a type to its icon, button text and subtitle.
     */
    private fun createOption(documentType: DocumentType): DocumentUiModel {
        // Types not listed fall to the else branch, which keeps the residence permit icon but
        // passes 0 for text and subtitle.
        return when (documentType) {
            // Passport alone gets the photo-page subtitle; every other listed type gets the
            // front/back one.
            DocumentType.PASSPORT -> DocumentUiModel(
                documentType = documentType,
                iconRes = R.drawable.restricted_doc_ic_passport,
                titleId = R.string.onfido_doc_select_button_passport,
                subtitleId = R.string.onfido_doc_select_subtitle_photo_page,
            )

            DocumentType.NATIONAL_IDENTITY_CARD -> DocumentUiModel(
                documentType = documentType,
                iconRes = R.drawable.restricted_doc_ic_national_identity_card,
                titleId = R.string.onfido_doc_select_button_id,
                subtitleId = R.string.onfido_doc_select_subtitle_front_back,
            )

            DocumentType.DRIVING_LICENCE -> DocumentUiModel(
                documentType = documentType,
                iconRes = R.drawable.restricted_doc_ic_driving_licence,
                titleId = R.string.onfido_doc_select_button_license,
                subtitleId = R.string.onfido_doc_select_subtitle_front_back,
            )

            DocumentType.RESIDENCE_PERMIT -> DocumentUiModel(
                documentType = documentType,
                iconRes = R.drawable.restricted_doc_ic_residence_permit,
                titleId = R.string.onfido_doc_select_button_permit,
                subtitleId = R.string.onfido_doc_select_subtitle_front_back,
            )

            // Visa has no icon of its own and reuses the national identity card icon.
            DocumentType.VISA -> DocumentUiModel(
                documentType = documentType,
                iconRes = R.drawable.restricted_doc_ic_national_identity_card,
                titleId = R.string.onfido_doc_select_button_visa,
                subtitleId = R.string.onfido_doc_select_subtitle_front_back,
            )

            // Work permit reuses the residence permit icon.
            DocumentType.WORK_PERMIT -> DocumentUiModel(
                documentType = documentType,
                iconRes = R.drawable.restricted_doc_ic_residence_permit,
                titleId = R.string.onfido_doc_select_button_permit_work,
                subtitleId = R.string.onfido_doc_select_subtitle_front_back,
            )

            else -> DocumentUiModel(
                documentType = documentType,
                iconRes = R.drawable.restricted_doc_ic_residence_permit,
                titleId = 0,
                subtitleId = 0,
            )
        }
    }

    /**
     * Generic items take their title, subtitle and pages from the item itself, so their document
     * type is not used here.
     */
    override fun createUiModel(documentItem: DocumentItem): DocumentUiModel {
        return if (documentItem is GenericDocumentItem) {
            GenericDocumentUiModel(
                title = documentItem.title,
                subtitle = documentItem.subtitle,
                genericDocumentPages = documentItem.pages
            )
        } else {
            /** for all supported documents other than generic we create appropriate document normal UI item **/
            createOption(documentItem.documentType)
        }
    }
}
