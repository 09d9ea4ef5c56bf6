package vendor.mobile.sdk.main.core.shared.ui.payload

import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode

/** A type of document that a country issues and that can be captured. */
data class SupportedDocument(
    val countryCode: CountryCode,
    val documentType: DocumentType,
)
