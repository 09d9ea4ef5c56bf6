package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util

import app.client.mobile.core.shared.platform.util.CropRect
import kotlin.math.abs

/**
 * Position and size checks of a detected face against the capture oval. The face centre may stray
 * from the oval centre by a share of the oval's size; while recording the limits are looser, so a
 * turning head does not interrupt the recording.
 */
class FaceAlignmentChecks {

    class CheckInput(
        val ovalRect: CropRect,
        val faceRect: CropRect,
        val faceAngle: Float,
        val isRecording: Boolean
    )

    fun isFaceCenterAligned(input: CheckInput): Boolean =
        abs(horizontalOffset(input)) <= horizontalLimit(input) &&
            abs(verticalOffset(input)) <= verticalLimit(input)

    fun isFaceTooLeft(input: CheckInput): Boolean = horizontalOffset(input) < -horizontalLimit(input)

    fun isFaceTooRight(input: CheckInput): Boolean = horizontalOffset(input) > horizontalLimit(input)

    fun isFaceTooUp(input: CheckInput): Boolean = verticalOffset(input) < -verticalLimit(input)

    fun isFaceTooSmall(ovalRect: CropRect, faceRect: CropRect, isRecording: Boolean): Boolean =
        faceRect.width() < ovalRect.width() * if (isRecording) MIN_WIDTH_RATIO_RECORDING else MIN_WIDTH_RATIO

    fun isFaceTooBig(ovalRect: CropRect, faceRect: CropRect, isRecording: Boolean): Boolean =
        faceRect.width() > ovalRect.width() * if (isRecording) MAX_WIDTH_RATIO_RECORDING else MAX_WIDTH_RATIO

    private fun horizontalOffset(input: CheckInput): Float =
        centerX(input.faceRect) - centerX(input.ovalRect)

    private fun verticalOffset(input: CheckInput): Float =
        centerY(input.faceRect) - centerY(input.ovalRect)

    private fun horizontalLimit(input: CheckInput): Float =
        input.ovalRect.width() * if (input.isRecording) OFFSET_RATIO_RECORDING else OFFSET_RATIO

    private fun verticalLimit(input: CheckInput): Float =
        input.ovalRect.height() * if (input.isRecording) OFFSET_RATIO_RECORDING else OFFSET_RATIO

    private fun centerX(rect: CropRect): Float = (rect.left + rect.right) / 2

    private fun centerY(rect: CropRect): Float = (rect.top + rect.bottom) / 2

    private companion object {
        const val OFFSET_RATIO = 0.15f
        const val OFFSET_RATIO_RECORDING = 0.3f
        const val MIN_WIDTH_RATIO = 0.5f
        const val MIN_WIDTH_RATIO_RECORDING = 0.4f
        const val MAX_WIDTH_RATIO = 0.9f
        const val MAX_WIDTH_RATIO_RECORDING = 1.0f
    }
}
