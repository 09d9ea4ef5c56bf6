package com.example.android.sdk.capture.ui.camera.core.overlay.model

import android.graphics.RectF

/**
 * Rectangle given by its left, top, right and bottom edges.
 */
data class CaptureRect(val left: Float, val top: Float, val right: Float, val bottom: Float) {

    /**
     * Edges are not reordered: top 10, bottom 50 gives 40, and swapped edges give a negative size.
     */
    val height: Float get() = bottom - top
    val width: Float get() = right - left

    internal fun toRectF() = RectF(left, top, right, bottom)

    companion object {
        fun fromRectF(rect: RectF) = CaptureRect(rect.left, rect.top, rect.right, rect.bottom)
    }
}
