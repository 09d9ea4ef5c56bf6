package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util

import app.client.mobile.core.shared.platform.util.CropRect
import kotlin.math.abs

/**
 * Geometry checks of a detected face against the on-screen oval: position by the distance between
 * the two centres, size by the ratio of the widths. While recording, the size range is wider so a
 * small head movement does not interrupt the capture.
 */
class FaceAlignmentChecks {

    data class CheckInput(
        val ovalRect: CropRect,
        val faceRect: CropRect,
        val faceAngle: Float,
        val isRecording: Boolean
    )

    /** The face centre lies within the tolerance of the oval centre on both axes. */
    fun isFaceCenterAligned(input: CheckInput): Boolean =
        abs(horizontalOffset(input)) <= input.ovalRect.width() * CENTER_TOLERANCE &&
            abs(verticalOffset(input)) <= input.ovalRect.height() * CENTER_TOLERANCE

    fun isFaceTooSmall(ovalRect: CropRect, faceRect: CropRect, isRecording: Boolean): Boolean =
        faceRect.width() < ovalRect.width() * (if (isRecording) MIN_WIDTH_RATIO_RECORDING else MIN_WIDTH_RATIO)

    fun isFaceTooBig(ovalRect: CropRect, faceRect: CropRect, isRecording: Boolean): Boolean =
        faceRect.width() > ovalRect.width() * (if (isRecording) MAX_WIDTH_RATIO_RECORDING else MAX_WIDTH_RATIO)

    fun isFaceTooLeft(input: CheckInput): Boolean =
        horizontalOffset(input) < -input.ovalRect.width() * CENTER_TOLERANCE

    fun isFaceTooRight(input: CheckInput): Boolean =
        horizontalOffset(input) > input.ovalRect.width() * CENTER_TOLERANCE

    fun isFaceTooUp(input: CheckInput): Boolean =
        verticalOffset(input) < -input.ovalRect.height() * CENTER_TOLERANCE

    private fun horizontalOffset(input: CheckInput): Float = input.faceRect.centerX() - input.ovalRect.centerX()

    private fun verticalOffset(input: CheckInput): Float = input.faceRect.centerY() - input.ovalRect.centerY()

    private companion object {
        const val CENTER_TOLERANCE = 0.15f
        const val MIN_WIDTH_RATIO = 0.6f
        const val MAX_WIDTH_RATIO = 1.1f
        const val MIN_WIDTH_RATIO_RECORDING = 0.5f
        const val MAX_WIDTH_RATIO_RECORDING = 1.2f
    }
}
