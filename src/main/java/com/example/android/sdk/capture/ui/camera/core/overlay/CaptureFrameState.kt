/*
 * Groups a frame's width and height with its margins and its visible and real capture rectangles.
 */
package com.example.android.sdk.capture.ui.camera.core.overlay

import com.example.android.sdk.capture.ui.camera.core.overlay.model.CaptureRect

internal data class CaptureFrameState(
    val width: Int,
    val height: Int,
    val margins: CaptureRect,
    val visibleCaptureRect: CaptureRect,
    val realCaptureRect: CaptureRect
)
