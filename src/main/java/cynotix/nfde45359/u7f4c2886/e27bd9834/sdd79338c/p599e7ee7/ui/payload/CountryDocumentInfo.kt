/*
 * Serializable record of one country's document entry, read through two derived views:
 * getDocumentType maps the documentTypeAlphaThree field to a DocumentType, and hasValidUseCase
 * checks whether useCases contains one fixed looked-up string.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload

import kotlinx.serialization.Serializable
import com.app.sdk.flow.base.DocumentType

/**
 * Data class representing document information for a country.
 */
@Serializable
data class CountryDocumentInfo(
    val countryCodeAlpha2: String,
    val countryCodeAlpha3: String,
    val countryEnglishName: String,
    val documentTypeAlphaThree: String,
    val useCases: List<String>,
) {
    /**
     * Gets the DocumentType enum for this country info.
     */
    fun getDocumentType(): DocumentType? {
        // Returns null when the field matches none of the six looked-up strings.
        return parseDocumentType(documentTypeAlphaThree)
    }

    /**
     * Whether the use cases contain the expected use case.
     */
    val hasValidUseCase: Boolean
        get() = useCases.contains(app.crypto.StringLookup.lookupSecureString("12338"))

    /**
     * Compares exact, case-sensitive strings in order, and the first equal branch wins, so two
     * lookups yielding the same string would resolve to the earlier type.
     */
    private fun parseDocumentType(alphaThree: String): DocumentType? = when (alphaThree) {
        app.crypto.StringLookup.lookupSecureString("12329") -> DocumentType.DRIVING_LICENCE
        app.crypto.StringLookup.lookupSecureString("12328") -> DocumentType.NATIONAL_IDENTITY_CARD
        app.crypto.StringLookup.lookupSecureString("12327") -> DocumentType.PASSPORT
        app.crypto.StringLookup.lookupSecureString("12326") -> DocumentType.RESIDENCE_PERMIT
        app.crypto.StringLookup.lookupSecureString("12325") -> DocumentType.VISA
        app.crypto.StringLookup.lookupSecureString("12324") -> DocumentType.WORK_PERMIT
        else -> null
    }
}
