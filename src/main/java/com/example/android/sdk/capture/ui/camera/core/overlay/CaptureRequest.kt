package com.example.android.sdk.capture.ui.camera.core.overlay

import java.util.concurrent.Executor

import com.sdk.android.capture.core.ui.documentcapture.PictureCallback
import com.example.android.sdk.capture.ui.camera.core.overlay.model.CaptureRect

/**
 * Requests a picture to be taken with the given callback and limits.
 */
data class CaptureRequest(
    val executor: Executor,
    val takePictureCallback: PictureCallback,
    val outerLimitsRect: CaptureRect
) : ViewEvent
