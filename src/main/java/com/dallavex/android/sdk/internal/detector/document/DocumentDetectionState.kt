/*
 * Represents document detection as one of three outcomes: idle, detected with face and frame
 * geometry, or failed.
 */
package com.dallavex.android.sdk.internal.detector.document

import app.crypto.e5af144c2
import com.privabex.android.sdk.capture.internal.camera.PreviewFrame

sealed class DocumentDetectionState {
    object Idle :
        DocumentDetectionState()

    data class Detected(
        val faceRect: PixelRect,
        val faceAngle: Float,
        val frameRect: PixelRect,
        val cropRect: PreviewFrame.CropRegion
    ) : DocumentDetectionState()

    /**
     * The message defaults to a value from e5af144c2.o674f5fb7.
     */
    data class Failed(val message: String = e5af144c2.o674f5fb7("10451")) : DocumentDetectionState()
}
