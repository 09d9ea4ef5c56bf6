/*
 * Identifies a document by type plus optional country and side; data-class equality compares all
 * three, nulls included.
 */
package app.sdk.verification.document.model.details

import app.feature.data.remote.model.DocumentSide
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode

data class DocumentIdentifier(
        val documentType: DocumentType,
        val countryCode: CountryCode?,
        val documentSide: DocumentSide?
)
