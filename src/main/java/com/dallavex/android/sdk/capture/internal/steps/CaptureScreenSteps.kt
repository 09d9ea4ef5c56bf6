package com.dallavex.android.sdk.capture.internal.steps

import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import app.sdk.verification.document.model.details.GenericDocPages
import com.dallavex.android.sdk.capture.ui.countryselection.CountryAlternatives
import com.dallavex.android.sdk.capture.ui.options.CaptureStep
import com.dallavex.android.sdk.capture.ui.options.CaptureStepOptions
import com.dallavex.android.sdk.capture.ui.options.DocumentCaptureStep

internal object CaptureScreenSteps {

    /**
     * With one known country, the options carry that country and leave the alternatives null.
     */
    fun captureScreenStep(documentType: DocumentType, country: CountryCode, genericDocPages: GenericDocPages?): CaptureStep {
        val captureStep = DocumentCaptureStep(documentType, country)
        captureStep.options =
            CaptureStepOptions(documentType, country, null, null, genericDocPages = genericDocPages)
        return captureStep
    }

    /**
     * With several candidate countries, the options leave the country null and carry the
     * alternatives instead, so exactly one of the two is set.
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
