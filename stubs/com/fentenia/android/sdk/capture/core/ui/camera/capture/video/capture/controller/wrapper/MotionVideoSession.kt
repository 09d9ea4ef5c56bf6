/*
 * Stand-in for the device's selfie camera behind the liveness recording (the project's CameraWrapper).
 * There is no camera here: its "sensor" is device.camera.CameraImage, the image file named by the
 * system property `identity.camera.image`; without one the device has no selfie camera. Opening it
 * shows the image on the preview (its size is the preview size); a recording appends the image as a
 * JPEG frame every 100 ms to the recorder's output file, until it stops.
 */
package com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.wrapper

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Surface
import java.io.ByteArrayOutputStream
import java.io.File
import app.feature.data.remote.model.CaptureConfiguration
import app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.recorder.CaptureRecorderWrapper
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.SurfaceSize
import device.camera.CameraImage

class MotionVideoSession(
    @Suppress("unused") private val context: Context,
    @Suppress("unused") private val motionVideoSettings: CaptureConfiguration.Motion.MotionVideoSettings,
) : CameraWrapper {

    private val handler = Handler(Looper.getMainLooper())
    private var recordingFile: File? = null

    override val previewSize: SurfaceSize
        get() {
            val image = CameraImage.read() ?: return SurfaceSize(Size(DEFAULT_WIDTH, DEFAULT_HEIGHT))
            return SurfaceSize(Size(maxOf(image.width, image.height), minOf(image.width, image.height)))
        }

    override val sensorOrientation: Int = FRONT_SENSOR_ORIENTATION

    override fun findSelfieCamera(): Boolean = CameraImage.read() != null

    override fun open(previewSurface: Surface, recorderSurface: Surface?, onOpened: () -> Unit, onError: (String) -> Unit) {
        if (CameraImage.read() == null) {
            onError("camera unavailable")
            return
        }
        CameraImage.onPreview = true
        onOpened()
    }

    override fun startRecording(recorder: CaptureRecorderWrapper) {
        recordingFile = File(recorder.videoFilePath).also { it.delete() }
        handler.post(frameWriter)
    }

    private val frameWriter: Runnable = object : Runnable {
        override fun run() {
            val file = recordingFile ?: return
            CameraImage.read()?.let { image -> file.appendBytes(jpeg(image)) }
            handler.postDelayed(this, FRAME_INTERVAL_MILLISECONDS)
        }
    }

    override fun stopRecording() {
        handler.removeCallbacks(frameWriter)
        recordingFile?.let { file -> if (!file.exists()) CameraImage.read()?.let { file.writeBytes(jpeg(it)) } }
        recordingFile = null
    }

    override fun close() {
        stopRecording()
        CameraImage.onPreview = false
    }

    private fun jpeg(bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }.toByteArray()

    private companion object {
        const val DEFAULT_WIDTH = 640
        const val DEFAULT_HEIGHT = 480
        const val FRONT_SENSOR_ORIENTATION = 270
        const val FRAME_INTERVAL_MILLISECONDS = 100L
        const val JPEG_QUALITY = 90
    }
}
