/*
 * Builds document capture steps for the two ways a country can be known. Each overload creates a
 * DocumentCaptureStep and then replaces its options with a DocumentCaptureOptions built from the
 * same inputs.
 */
package com.dallavex.android.sdk.capture.internal.steps

import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import app.sdk.verification.document.model.details.GenericDocPages
import com.dallavex.verification.android.capture.ui.country.CountryAlternatives
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.CaptureStep
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.DocumentCaptureOptions as CaptureStepOptions
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.DocumentCaptureStep

internal object CaptureScreenSteps {

    /**
     * Single-country overload: the country fills the second options argument, and the alternatives
     * slot and the fourth argument stay null.
     */
    fun captureScreenStep(documentType: DocumentType, country: CountryCode, genericDocPages: GenericDocPages?): CaptureStep {
        val captureStep = DocumentCaptureStep(documentType, country)
        captureStep.options =
            CaptureStepOptions(documentType, country, null, null, genericDocPages = genericDocPages)
        return captureStep
    }

    /**
     * Overload for a set of country alternatives: the single-country slot is null and the
     * alternatives fill the third argument instead. genericDocPages may be null in both overloads.
     */
    fun captureScreenStep(
        documentType: DocumentType,
        countryAlternatives: CountryAlternatives, genericDocPages: GenericDocPages?): CaptureStep {
        val captureStep = DocumentCaptureStep(documentType, countryAlternatives)
        captureStep.options =
            CaptureStepOptions(documentType, null, countryAlternatives, null, genericDocPages = genericDocPages)
        return captureStep
    }
}
