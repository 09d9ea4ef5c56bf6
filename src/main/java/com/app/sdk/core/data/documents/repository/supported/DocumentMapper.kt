package com.app.sdk.core.data.documents.repository.supported

import com.app.sdk.flow.base.util.CountryCode
import com.dallavex.sdk.core.document.feature.capture.config.supported.model.SupportedDocuments
import com.dallavex.sdk.core.document.feature.capture.config.supported.model.toDocumentType
import vendor.mobile.sdk.main.core.shared.ui.payload.SupportedDocument

/** Turns the supported-documents list into documents of known countries and types. */
internal class DocumentMapper {

    /** Entries whose country code or document type is not known are left out. */
    fun mapSupportedDocuments(supportedDocuments: SupportedDocuments): List<SupportedDocument> =
        supportedDocuments.supportedDocuments.mapNotNull { document ->
            val countryCode = CountryCode.values().find { it.name.equals(document.countryCode, ignoreCase = true) }
            val documentType = document.documentType.toDocumentType()
            if (countryCode != null && documentType != null) SupportedDocument(countryCode, documentType) else null
        }
}
