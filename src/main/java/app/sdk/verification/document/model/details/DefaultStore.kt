package app.sdk.verification.document.model.details

import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode

/**
 * The document rules the capture screens follow: which documents have a back side to capture, which
 * can be captured once configured, which are captured automatically and which show the passport
 * guidance on a first start.
 */
class DefaultStore {

    /** Passports and visas are single pages, a generic document has a back when its pages say so, cards have two sides. */
    fun requiresBackSide(documentType: DocumentType, genericDocPages: GenericDocPages?): Boolean = when (documentType) {
        DocumentType.PASSPORT, DocumentType.VISA, DocumentType.UNKNOWN -> false
        DocumentType.GENERIC -> genericDocPages == GenericDocPages.FRONT_AND_BACK
        else -> true
    }

    /** A document can be captured once its type is known; a generic one also needs its pages. */
    fun isDocumentConfigured(documentType: DocumentType, genericDocPages: GenericDocPages?): Boolean =
        documentType != DocumentType.UNKNOWN && (documentType != DocumentType.GENERIC || genericDocPages != null)

    /** Auto-capture needs a known layout: every type but generic and unknown documents, whatever the country. */
    fun shouldAutocapture(documentType: DocumentType, countryCode: CountryCode): Boolean =
        documentType != DocumentType.GENERIC && documentType != DocumentType.UNKNOWN

    /** Only passports have the guidance overlay shown on a first start. */
    fun supportsFirstStart(documentType: DocumentType): Boolean = documentType == DocumentType.PASSPORT
}
