package com.example.android.sdk.capture.ui.camera.core.overlay

import java.util.concurrent.Executor

import com.sdk.android.capture.core.ui.documentcapture.PictureCallback
import app.sdk.document.scanner.camera.core.detection.presenter.state.limits.CaptureLimits

/**
 * Requests a picture to be taken with the given callback and limits.
 */
data class CaptureRequest(
    val executor: Executor,
    val takePictureCallback: PictureCallback,
    val outerLimitsRect: CaptureLimits
) : ViewEvent
