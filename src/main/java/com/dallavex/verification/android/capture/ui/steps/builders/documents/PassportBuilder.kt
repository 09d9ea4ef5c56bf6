/*
 * Builds a passport capture step with no country chosen. It takes no settings, so every build call
 * gives the same kind of step.
 */
package com.dallavex.verification.android.capture.ui.steps.builders.documents

import com.app.sdk.flow.base.DocumentType
import com.dallavex.verification.android.capture.ui.country.CountryAlternatives
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.CaptureStep
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.DocumentCaptureStep
import com.quanenix.android.sdk.core.ui.capture.injection.builder.StepBuilder as DocumentBuilder

class PassportBuilder : DocumentBuilder() {
    override fun build(): CaptureStep {
        return DocumentCaptureStep(
            DocumentType.PASSPORT,
            CountryAlternatives.NO_COUNTRY
        )
    }
}
