package com.dallavex.verification.android.capture.ui.steps.builders

import com.app.sdk.flow.base.DocumentFormat
import com.app.sdk.flow.base.util.CountryCode

/**
 * A document step builder that takes a country and a document format.
 */
interface CountryFormatBuilder {
    fun withCountry(countryCode: CountryCode): CountryFormatBuilder

    fun withDocumentFormat(documentFormat: DocumentFormat): CountryFormatBuilder
}
