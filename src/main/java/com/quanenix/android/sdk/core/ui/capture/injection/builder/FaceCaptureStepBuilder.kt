package com.quanenix.android.sdk.core.ui.capture.injection.builder

import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.CaptureStep
import com.quanenix.android.sdk.core.ui.capture.injection.FaceVariant
import com.quanenix.android.sdk.core.ui.capture.injection.LegacyCaptureStep

/**
 * Provide the configuration for the face capture
 */
class FaceCaptureStepBuilder : StepBuilder() {

    /**
     * Same default as FaceVariant, so an untouched builder shows the intro.
     */
    private var withIntro = true

    override fun build(): CaptureStep {
        // Each call creates a new step; later withIntro calls don't alter steps already built.
        return LegacyCaptureStep(FaceVariant(withIntro))
    }

    /**
     * With intro
     * If set to false, the intro of the face capture will not be displayed.
     *
     * @param withIntro - flag that specify if the intro will be shown. True by default.
     * @return the builder to chain more functions
     */
    fun withIntro(withIntro: Boolean): FaceCaptureStepBuilder {
        this.withIntro = withIntro
        return this
    }
}
