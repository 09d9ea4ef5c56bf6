package app.feature.data.remote.model

import kotlinx.serialization.Serializable

/** The kinds of proof-of-address document. */
@Serializable
enum class PoaDocumentType {
    BANK_BUILDING_SOCIETY_STATEMENT,
    UTILITY_BILL,
    COUNCIL_TAX_LETTER,
    BENEFITS_LETTER,
    ADDRESS_CARD,
}
