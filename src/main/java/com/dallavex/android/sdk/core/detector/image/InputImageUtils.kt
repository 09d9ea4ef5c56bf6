/*
 * Converts a CameraFrame into an ML Kit InputImage, either by wrapping the raw NV21 buffer or by
 * decoding, downscaling and cropping it to the outer frame.
 */
package com.dallavex.android.sdk.core.detector.image

import android.graphics.Bitmap
import android.graphics.ImageFormat

import com.google.mlkit.vision.common.InputImage

import com.app.sdk.flow.base.util.ImageUtils
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame

const val ROTATION_MULTIPLIER = 90

fun CameraFrame.toRotatedInputImage(degree: Int = 0, targetWidth: Int = 720): InputImage {
    // Keeps the frame's aspect ratio using integer division; a 1920x1080 frame at width 720 gives
    // height 405.
    val targetHeight = targetWidth * frameHeight / frameWidth
    val imageUtils = ImageUtils()
    val bitmap = imageUtils.toBitmap(yuv, targetWidth, targetHeight, Bitmap.Config.ARGB_8888)

    // A landscape frame decoded into a portrait bitmap is scaled by its width instead of its height
    val scaleFactor = if (frameWidth > frameHeight && bitmap.height > bitmap.width) {
        frameWidth
    } else {
        frameHeight
    }.toFloat() / bitmap.height

    // Maps outerFrame from frame pixels into bitmap pixels; with a scale of 1080/405 ≈ 2.67, a
    // left edge of 300 becomes 112.
    val rotatedBitmap = Bitmap.createBitmap(
        bitmap,
        (outerFrame.left / scaleFactor).toInt(),
        (outerFrame.top / scaleFactor).toInt(),
        (outerFrame.width / scaleFactor).toInt(),
        (outerFrame.height / scaleFactor).toInt()
    )
    bitmap.recycle()

    return InputImage.fromBitmap(rotatedBitmap, degree)
}

/**
 * rotation counts quarter turns, so a value of 1 becomes 90 degrees.
 */
fun CameraFrame.toInputImage(): InputImage = InputImage.fromByteArray(
    yuv,
    pictureWidth,
    pictureHeight,
    rotation * ROTATION_MULTIPLIER,
    ImageFormat.NV21
)
