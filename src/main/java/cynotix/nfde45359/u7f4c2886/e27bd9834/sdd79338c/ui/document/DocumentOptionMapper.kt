package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document

import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.R

internal class DocumentOptionMapper : DocumentItemFactory {

    /**
     * Maps a type to its icon, button text and subtitle; the subtitle string resource is passed as
     * isSeparatorVisible.
     */
    private fun createOption(documentType: DocumentType): DocumentUiModel {
        // Types not listed fall to the else branch, which keeps the residence permit icon but
        // passes 0 for text and isSeparatorVisible.
        return when (documentType) {
            // Passport alone gets the photo-page subtitle; every other listed type gets the
            // front/back one.
            DocumentType.PASSPORT -> DocumentUiModel(
                documentType = documentType,
                icon = R.DrawableRes.onfido_restricted_doc_ic_passport,
                text = R.string.onfido_doc_select_button_passport,
                isSeparatorVisible = R.string.onfido_doc_select_subtitle_photo_page,
            )

            DocumentType.NATIONAL_IDENTITY_CARD -> DocumentUiModel(
                documentType = documentType,
                icon = R.DrawableRes.onfido_restricted_doc_ic_national_identity_card,
                text = R.string.onfido_doc_select_button_id,
                isSeparatorVisible = R.string.onfido_doc_select_subtitle_front_back,
            )

            DocumentType.DRIVING_LICENCE -> DocumentUiModel(
                documentType = documentType,
                icon = R.DrawableRes.onfido_restricted_doc_ic_driving_licence,
                text = R.string.onfido_doc_select_button_license,
                isSeparatorVisible = R.string.onfido_doc_select_subtitle_front_back,
            )

            DocumentType.RESIDENCE_PERMIT -> DocumentUiModel(
                documentType = documentType,
                icon = R.DrawableRes.onfido_restricted_doc_ic_residence_permit,
                text = R.string.onfido_doc_select_button_permit,
                isSeparatorVisible = R.string.onfido_doc_select_subtitle_front_back,
            )

            // Visa has no icon of its own and reuses the national identity card icon.
            DocumentType.VISA -> DocumentUiModel(
                documentType = documentType,
                icon = R.DrawableRes.onfido_restricted_doc_ic_national_identity_card,
                text = R.string.onfido_doc_select_button_visa,
                isSeparatorVisible = R.string.onfido_doc_select_subtitle_front_back,
            )

            // Work permit reuses the residence permit icon.
            DocumentType.WORK_PERMIT -> DocumentUiModel(
                documentType = documentType,
                icon = R.DrawableRes.onfido_restricted_doc_ic_residence_permit,
                text = R.string.onfido_doc_select_button_permit_work,
                isSeparatorVisible = R.string.onfido_doc_select_subtitle_front_back,
            )

            else -> DocumentUiModel(
                documentType = documentType,
                icon = R.DrawableRes.onfido_restricted_doc_ic_residence_permit,
                text = 0,
                isSeparatorVisible = 0,
            )
        }
    }

    /**
     * Generic items take their title, subtitle and pages from the item itself, so their document
     * type is not used here.
     */
    override fun createUiModel(documentItem: DocumentItem): DocumentUiModel {
        return if (documentItem is GenericDocumentItem) {
            DocumentSelectionItem(
                title = documentItem.title,
                subTitle = documentItem.subtitle,
                pages = documentItem.pages
            )
        } else {
            /** for all supported documents other than generic we create appropriate document normal UI item **/
            createOption(documentItem.documentType)
        }
    }
}
