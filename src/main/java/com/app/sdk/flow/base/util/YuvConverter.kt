package com.app.sdk.flow.base.util

import android.graphics.Bitmap
import android.media.Image

/** Turns camera images into NV21 bytes, the frame format the detectors read. */
object YuvConverter {

    /** The bitmap scaled to [width] x [height], as NV21. */
    fun toNv21(bitmap: Bitmap, width: Int, height: Int): ByteArray =
        ImageUtils().getNV21(width, height, Bitmap.createScaledBitmap(bitmap, width, height, true))

    /** A YUV_420_888 image as NV21: the Y plane, then V and U interleaved. */
    fun toNv21(image: Image): ByteArray {
        val width = image.width
        val height = image.height
        val nv21 = ByteArray(width * height * 3 / 2)
        val (yPlane, uPlane, vPlane) = image.planes
        var out = 0
        for (row in 0 until height) {
            for (col in 0 until width) {
                nv21[out++] = yPlane.buffer.get(row * yPlane.rowStride + col * yPlane.pixelStride)
            }
        }
        for (row in 0 until height / 2) {
            for (col in 0 until width / 2) {
                nv21[out++] = vPlane.buffer.get(row * vPlane.rowStride + col * vPlane.pixelStride)
                nv21[out++] = uPlane.buffer.get(row * uPlane.rowStride + col * uPlane.pixelStride)
            }
        }
        return nv21
    }
}
