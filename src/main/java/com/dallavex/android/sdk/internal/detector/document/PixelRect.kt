package com.dallavex.android.sdk.internal.detector.document

import android.graphics.Rect

/** A rectangle in whole pixels of a frame. */
data class PixelRect(val left: Int, val top: Int, val right: Int, val bottom: Int) {

    /**
     * The same area after the frame (width x height) is turned clockwise by the given number of
     * quarter turns.
     */
    fun rotate(rotation: Int, width: Int, height: Int): PixelRect {
        var rect = this
        var frameHeight = height
        var frameWidth = width
        repeat(Math.floorMod(rotation, 4)) {
            rect = PixelRect(frameHeight - rect.bottom, rect.left, frameHeight - rect.top, rect.right)
            frameHeight = frameWidth.also { frameWidth = frameHeight }
        }
        return rect
    }

    fun toOnfidoRect(): Rect = Rect(left, top, right, bottom)

    companion object {
        fun fromOnfidoRect(rect: Rect): PixelRect = PixelRect(rect.left, rect.top, rect.right, rect.bottom)
    }
}
