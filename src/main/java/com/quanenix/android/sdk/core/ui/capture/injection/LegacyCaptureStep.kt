/*
 * Builds a capture step from either variant type. Which constructor runs decides the step's flow
 * action and which options it stores.
 */
package com.quanenix.android.sdk.core.ui.capture.injection

import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.CaptureStep
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FlowAction
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FaceCaptureOptions as FaceStepOptions
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.LivenessCaptureOptions as LivenessStepOptions
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.VideoOptions

@Deprecated("Use FaceCaptureStepBuilder")
internal class LegacyCaptureStep : CaptureStep {
    /**
     * A liveness step copies both the intro-video and confirmation-video flags from the video
     * options.
     */
    constructor(variant: VideoOptions) : super(FlowAction.CAPTURE_LIVENESS) {
        setOptions(LivenessStepOptions(variant.showIntroVideo, variant.showConfirmationVideo))
    }

    /**
     * FaceCaptureStepBuilder.build reaches this constructor, passing along its withIntro flag.
     */
    constructor(variant: FaceVariant) : super(FlowAction.CAPTURE_FACE) {
        setOptions(FaceStepOptions(variant.withIntro))
    }
}
