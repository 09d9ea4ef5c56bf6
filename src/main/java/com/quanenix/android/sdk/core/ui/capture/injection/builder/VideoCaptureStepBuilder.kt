package com.quanenix.android.sdk.core.ui.capture.injection.builder

import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.VideoOptions
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.CaptureStep
import com.quanenix.android.sdk.core.ui.capture.injection.LegacyCaptureStep

/**
 * Provide the configuration for the video (liveness) capture
 */
class VideoCaptureStepBuilder : StepBuilder() {

    override fun build(): CaptureStep = LegacyCaptureStep(VideoOptions())
}
