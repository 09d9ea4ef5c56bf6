package com.example.android.sdk.capture.ui.camera.core.overlay

import com.example.android.sdk.capture.ui.camera.core.overlay.model.CaptureRect
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame
import com.quanenix.android.sdk.capture.ui.camera.error.CameraException

/**
 * Detection results are view events, so they travel the same path as Idle and
 * CaptureRequest.
 */
sealed interface DetectionResult : ViewEvent {

    /**
     * Detection is still running and has no frame yet.
     */
    object Searching : DetectionResult

    /**
     * Carries the detected camera frame together with the capture limits it was found within.
     */
    data class FrameDetected(
        val documentDetectionFrame: CameraFrame,
        val outerLimitsRect: CaptureRect
    ) : DetectionResult

    /** Dispatched if the process was cancelled. */
    object Cancelled : DetectionResult

    /** Dispatched if the process has failed. */
    class Failed(val exception: CameraException) : DetectionResult
}
