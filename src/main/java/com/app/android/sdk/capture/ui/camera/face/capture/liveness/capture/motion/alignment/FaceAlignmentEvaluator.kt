/*
 * Classifies a detected face against the capture oval as one FaceAlignment value, with
 * FaceAlignmentChecks doing every test. Centering is decided first: a centered face is graded by
 * size and an off-center one by direction, so size is never reported for an off-center face.
 */
package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment

import app.client.mobile.core.shared.platform.util.CropRect

import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util.FaceAlignmentChecks
import com.app.platform.mobile.sdk.identity.verification.capture.sdk.face.sdk.liveness.alignment.FaceAlignment

class FaceAlignmentEvaluator(private val faceAlignmentChecks: FaceAlignmentChecks) {

    fun map(ovalRect: CropRect, faceRect: CropRect, faceAngle: Float, isRecording: Boolean): FaceAlignment {
        val checkInput = FaceAlignmentChecks.CheckInput(ovalRect, faceRect, faceAngle, isRecording)
        if (faceAlignmentChecks.isFaceCenterAligned(checkInput)) {
            return when {
                // TooSmall is tested before TooBig, so if both checks hold the face is reported as
                // too small.
                faceAlignmentChecks.isFaceTooSmall(ovalRect, faceRect, isRecording) -> FaceAlignment.Size.TooSmall
                faceAlignmentChecks.isFaceTooBig(ovalRect, faceRect, isRecording) -> FaceAlignment.Size.TooBig
                else -> FaceAlignment.Size.Normal
            }
        }
        return when {
            faceAlignmentChecks.isFaceTooLeft(checkInput) -> FaceAlignment.Offset.Left
            faceAlignmentChecks.isFaceTooRight(checkInput) -> FaceAlignment.Offset.Right
            faceAlignmentChecks.isFaceTooUp(checkInput) -> FaceAlignment.Offset.Up
            else -> FaceAlignment.Offset.Down
        }
    }
}
