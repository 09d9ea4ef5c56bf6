/*
 * Converts a FaceAlignment into an AlignmentState without direction: size verdicts keep their own
 * states while any offset becomes Unknown.
 */
package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment

import com.app.platform.mobile.sdk.identity.verification.capture.sdk.face.sdk.liveness.alignment.FaceAlignment
import com.app.platform.mobile.sdk.identity.verification.capture.sdk.face.sdk.liveness.alignment.AlignmentState

class CoarseAlignmentMapper {
    fun map(faceAlignment: FaceAlignment): AlignmentState {
        return when (faceAlignment) {
            // Every offset direction collapses into a single state
            FaceAlignment.Offset.Left,
            FaceAlignment.Offset.Right,
            FaceAlignment.Offset.Up,
            FaceAlignment.Offset.Down -> AlignmentState.Unknown
            FaceAlignment.Size.TooBig -> AlignmentState.TooBig
            FaceAlignment.Size.TooSmall -> AlignmentState.TooSmall
            // FaceAlignmentEvaluator produces a Size value only after its center check passes, so
            // for its output Normal means both centered and correctly sized.
            FaceAlignment.Size.Normal -> AlignmentState.Centered
        }
    }
}
