/*
 * Maps each FaceAlignment value one to one onto an AlignmentState, so the four offset directions
 * and the three size verdicts each keep a distinct state.
 */
package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment

import com.app.platform.mobile.sdk.identity.verification.capture.sdk.face.sdk.liveness.alignment.FaceAlignment
import com.app.platform.mobile.sdk.identity.verification.capture.sdk.face.sdk.liveness.alignment.AlignmentState

class AlignmentStateMapper {
    fun map(faceAlignment: FaceAlignment): AlignmentState {
        // The when has no else branch, so a new FaceAlignment subtype stops this from compiling
        // until it gets a mapping here.
        return when (faceAlignment) {
            FaceAlignment.Offset.Left -> AlignmentState.Left
            FaceAlignment.Offset.Right -> AlignmentState.Right
            FaceAlignment.Offset.Up -> AlignmentState.Up
            FaceAlignment.Offset.Down -> AlignmentState.Down
            FaceAlignment.Size.TooBig -> AlignmentState.TooBig
            FaceAlignment.Size.TooSmall -> AlignmentState.TooSmall
            FaceAlignment.Size.Normal -> AlignmentState.Centered
        }
    }
}
