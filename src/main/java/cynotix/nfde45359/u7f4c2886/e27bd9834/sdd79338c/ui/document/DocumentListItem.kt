package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.document

import com.app.sdk.flow.base.DocumentType
import app.sdk.verification.document.model.details.GenericDocPages
import com.app.sdk.flow.base.util.CountryCode

/**
 * Sealed, so a when over list items must cover all its kinds.
 */
sealed interface DocumentListItem {
    object Header : DocumentListItem

    data class CountrySelection(
        val countryCode: CountryCode,
    ) : DocumentListItem

    data class GenericDocumentListItem(
        val countryCode: CountryCode,
        val documentType: DocumentType,
        private val genericDocTitle: String?,
        val genericDocPages: GenericDocPages?
    ) : DocumentListItem {

        /**
         * The title is private and readable only through this getter; it may be null.
         */
        fun getGenericDocTitle(): String? {
            return genericDocTitle
        }
    }

    object Footer : DocumentListItem

    /** No country is chosen yet, so there is no list to show. */
    object NoCountry : DocumentListItem
}
