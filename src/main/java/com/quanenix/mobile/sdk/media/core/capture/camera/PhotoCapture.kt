/*
 * Captures one still image through CameraX into memory, decodes it once to read its size, and
 * hands the encoded bytes to the caller with a crop region scaled to the PreviewView. invoke
 * starts the capture, and the result arrives on the main-thread executor as either Success with a
 * PreviewFrame or Error. isRotationNeeded compares the image orientation with the preview
 * orientation to pick which preview side sets the scale.
 */
package com.quanenix.mobile.sdk.media.core.capture.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat

import java.io.ByteArrayOutputStream
import java.util.concurrent.Executor

import timber.log.Timber
import com.privabex.android.sdk.capture.internal.camera.CameraController
import com.privabex.android.sdk.capture.internal.camera.PreviewFrame

/**
 * Takes a photo into an in-memory stream and reports it together with
 * the crop region that matches the preview.
 */
class PhotoCapture(private val applicationContext: Context) {
    /**
     * With the main executor, both capture callbacks run on the main thread.
     */
    val executor: Executor = ContextCompat.getMainExecutor(applicationContext)

    operator fun invoke(
        imageCapture: ImageCapture,
        previewView: PreviewView,
        callback: (CameraController.PhotoResult) -> Unit
    ) {
        // A new stream is made for each call, so separate captures never write into the same
        // buffer.
        val outputStream = ByteArrayOutputStream()
        val outputOptions = ImageCapture.OutputFileOptions.Builder(outputStream).build()
        imageCapture.takePicture(
            outputOptions,
            executor,
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    val imageArray = outputStream.toByteArray()
                    val bitmap = BitmapFactory.decodeByteArray(
                        imageArray,
                        0,
                        imageArray.size,
                    )
                    val originX = 0
                    val originY = 0
                    val width = bitmap.width
                    val height = bitmap.height
                    // A rotated case divides preview height by image width: a 4000x3000 image in a
                    // 1080x2340 preview gives 2340/4000 = 0.585. Otherwise preview width is used:
                    // a 3000x4000 image in the same preview gives 1080/3000 = 0.36.
                    @Suppress("MagicNumber", "KotlinConstantConditions")
                    val ratio =
                        if (bitmap.isRotationNeeded(previewView))
                            previewView.height.toFloat() / width else previewView.width
                                .toFloat() / width
                    // The bitmap was decoded only for its size. Recycling it frees the pixels,
                    // while imageArray keeps the encoded data for the frame.
                    @Suppress("MagicNumber")
                    bitmap.recycle()
                    // Rotation is reported as 0 and the origin as (0, 0). The crop region carries
                    // the ratio and the full preview size.
                    val frame = PreviewFrame(
                        data = imageArray,
                        width = width,
                        height = height,
                        rotation = 0,
                        cropRect = PreviewFrame.CropRegion(
                            ratio,
                            originX,
                            originY,
                            previewView.width,
                            previewView.height,
                        ),
                    )
                    callback.invoke(CameraController.PhotoResult.Success(frame))
                }

                // The error is passed to the callback before it is logged, and no frame is
                // produced.
                override fun onError(exception: ImageCaptureException) {
                    callback.invoke(CameraController.PhotoResult.Error(exception))
                    Timber.Forest.e(exception)
                }
            }
        )
    }

    /**
     * True only for a landscape image shown in a portrait preview; a square image or a square
     * preview gives false.
     */
    private fun Bitmap.isRotationNeeded(previewView: PreviewView): Boolean {
        return this.width > this.height && previewView.width < previewView.height
    }
}
