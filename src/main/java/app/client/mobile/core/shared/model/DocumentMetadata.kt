/*
 * Holds a document's side, type and optional issuing country, with value equality over all three
 * fields. hashCode folds them with 31 and counts a null country as 0, so equal instances hash
 * alike.
 */
package app.client.mobile.core.shared.model

class DocumentMetadata(
    val side: String,
    val type: String,
    val issuingCountry: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DocumentMetadata
        if (side != other.side) return false
        if (type != other.type) return false
        if (issuingCountry != other.issuingCountry) return false
        return true
    }

    override fun hashCode(): Int {
        var result = side.hashCode()
        result = result * 31 + type.hashCode()
        result = result * 31 + (issuingCountry?.hashCode() ?: 0)
        return result
    }
}
