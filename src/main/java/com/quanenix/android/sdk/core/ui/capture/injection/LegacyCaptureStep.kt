package com.quanenix.android.sdk.core.ui.capture.injection

import com.quanenix.android.sdk.core.ui.options.CaptureStep
import com.quanenix.android.sdk.core.ui.options.CaptureType
import com.quanenix.android.sdk.core.ui.options.FaceStepOptions
import com.quanenix.android.sdk.core.ui.options.LivenessStepOptions

@Deprecated("Use FaceCaptureStepBuilder")
internal class LegacyCaptureStep : CaptureStep {
    /**
     * Each constructor fixes the capture type to match the options it sets, so the variant's class
     * alone selects liveness or face capture.
     */
    constructor(variant: VideoOptions) : super(CaptureType.CAPTURE_LIVENESS) {
        setOptions(LivenessStepOptions(variant.showIntroVideo, variant.showConfirmationVideo))
    }

    constructor(variant: FaceVariant) : super(CaptureType.CAPTURE_FACE) {
        setOptions(FaceStepOptions(variant.withIntro))
    }
}
