/*
 * Assembles a national identity card capture step from an optional country and an optional
 * document format, both set through chained withCountry and withDocumentFormat calls. build first
 * rejects a folded format paired with any country other than IT or ZA. It then picks a
 * DocumentCaptureStep constructor by which of the two values were set, using NO_COUNTRY when no
 * country was given.
 */
package com.dallavex.verification.android.capture.ui.steps.builders.documents

import app.crypto.StringLookup
import com.app.sdk.flow.base.DocumentFormat
import com.app.sdk.flow.base.DocumentType
import sdk.client.core.service.api.errors.AccessDeniedException
import com.app.sdk.flow.base.util.CountryCode
import com.dallavex.verification.android.capture.ui.country.CountryAlternatives
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.CaptureStep
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.DocumentCaptureStep
import com.quanenix.android.sdk.core.ui.capture.injection.builder.StepBuilder as AbstractDocumentBuilder
import com.dallavex.verification.android.capture.ui.steps.builders.CountryFormatBuilder

class CountryFormatDocumentBuilder : AbstractDocumentBuilder(), CountryFormatBuilder {

    private var countryCode: CountryCode? = null
    private var documentFormat: DocumentFormat? = null

    // The folded format is only accepted for Italy and South Africa.
    private fun validateFoldedFormat() {
        // A null country also counts as neither IT nor ZA, so FOLDED with no country set throws
        // here.
        val isFoldedAndNotItaOrZaf = (CountryCode.IT === countryCode || CountryCode.ZA === countryCode
            ).not() && DocumentFormat.FOLDED === documentFormat
        if (isFoldedAndNotItaOrZaf) throw AccessDeniedException()
    }

    override fun build(): CaptureStep {
        // Runs before any step is created, so an invalid folded setup fails with
        // AccessDeniedException instead of producing a step.
        validateFoldedFormat()
        // Local copy of the mutable property so the branches below can pass it as non-null.
        val notNullCountry = countryCode
        return when {
            null == notNullCountry && null == documentFormat ->
                DocumentCaptureStep(
                    CURRENT_DOCUMENT_TYPE,
                    CountryAlternatives.NO_COUNTRY
                )

            null == notNullCountry && null != documentFormat ->
                DocumentCaptureStep(
                    CURRENT_DOCUMENT_TYPE,
                    CountryAlternatives.NO_COUNTRY,
                    documentFormat!!
                )

            null != notNullCountry && null == documentFormat ->
                DocumentCaptureStep(
                    CURRENT_DOCUMENT_TYPE,
                    notNullCountry
                )

            // Throws with both values in its message when either is still null, so the final
            // branch runs only with country and format both set.
            null == notNullCountry || null == documentFormat -> failInvalidState()
            else ->
                DocumentCaptureStep(
                    CURRENT_DOCUMENT_TYPE,
                    notNullCountry,
                    documentFormat!!
                )
        }
    }

    /**
     * Each call replaces the previous country, and returning this allows chaining before build.
     */
    override fun withCountry(countryCode: CountryCode): CountryFormatDocumentBuilder {
        this.countryCode = countryCode
        return this
    }

    override fun withDocumentFormat(documentFormat: DocumentFormat): CountryFormatDocumentBuilder {
        this.documentFormat = documentFormat
        return this
    }

    /**
     * Returns Nothing, so it can stand as a when branch that must yield a CaptureStep.
     */
    private fun failInvalidState(): Nothing {
        throw IllegalStateException(
            StringBuilder(
                StringLookup.lookupSecureString(
                    "15695"
                )
            )
                .append(CountryFormatDocumentBuilder::class.java::getName)
                .append(StringLookup.lookupSecureString("15696"))
                .append(countryCode)
                .append(StringLookup.lookupSecureString("15697"))
                .append(documentFormat)
                .toString()
        )
    }

    companion object {
        /**
         * Every step this builder creates uses this document type.
         */
        private val CURRENT_DOCUMENT_TYPE = DocumentType.NATIONAL_IDENTITY_CARD
    }
}
