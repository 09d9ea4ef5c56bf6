package com.app.sdk.flow.base.internal.camera

// Stand-in for the device camera behind the capture screen's Camera1 path and the legacy CameraSource (the project's own
// CameraController interface). There is no camera here: the "sensor" is an image file, named by the
// system property `identity.camera.image` (set by the start command or a test). Starting shows the
// image on the preview and streams it as NV21 preview frames; a picture is the image as JPEG; a
// "recording" writes the image's JPEG frames to a file in the app's cache, handed back on finish.

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.LifecycleOwner
import com.app.sdk.core.face.ui.capture.face.ImageCaptureConfig
import com.app.sdk.core.face.ui.capture.face.VideoConfig
import com.app.sdk.flow.base.util.YuvConverter
import com.privabex.android.sdk.capture.internal.camera.CameraController
import com.privabex.android.sdk.capture.internal.camera.PreviewFrame
import com.quanenix.android.sdk.capture.ui.camera.view.CameraSourcePreview
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.OverlayView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.io.ByteArrayOutputStream
import java.io.File

class Camera1Controller(
    private val applicationContext: Context,
    private val preview: CameraSourcePreview,
    @Suppress("unused") private val lifecycleOwner: LifecycleOwner? = null,
    @Suppress("unused") private val overlayView: OverlayView? = null,
) : CameraController {

    private val frames = BehaviorSubject.create<PreviewFrame>()
    private var image: Bitmap? = null
    private var torchEnabled = false

    override val cameraControl: CameraController.CameraControl = object : CameraController.CameraControl {
        override fun enableTorch(enabled: Boolean) {
            torchEnabled = enabled
        }
    }

    override fun observeFrame(): Observable<PreviewFrame> = frames.hide()

    override fun start(cameraFacing: CameraController.CameraFacing, callback: (CameraController.StartResult) -> Unit) {
        val bitmap = System.getProperty(IMAGE_PROPERTY)?.let { BitmapFactory.decodeFile(it) }
        if (bitmap == null) {
            callback(CameraController.StartResult.NotSupported)
            return
        }
        image = bitmap
        preview.background = BitmapDrawable(applicationContext.resources, bitmap)
        callback(CameraController.StartResult.Started)
        // NV21 needs even sides.
        val width = bitmap.width / 2 * 2
        val height = bitmap.height / 2 * 2
        frames.onNext(
            PreviewFrame(
                YuvConverter.toNv21(bitmap.copy(Bitmap.Config.ARGB_8888, false), width, height),
                width, height, 0, cropRegion(width)
            )
        )
    }

    override fun stop() {
        image = null
    }

    override fun takePicture(photoCaptureConfig: ImageCaptureConfig, callback: (CameraController.PhotoResult) -> Unit) {
        val bitmap = image
        if (bitmap == null) {
            callback(CameraController.PhotoResult.Error(IllegalStateException("camera not started")))
            return
        }
        callback(CameraController.PhotoResult.Success(PreviewFrame(jpeg(bitmap), bitmap.width, bitmap.height, 0, cropRegion(bitmap.width))))
    }

    override fun takeVideo(config: VideoConfig, callback: (CameraController.VideoResult) -> Unit): CameraController.RecorderController {
        val file = File.createTempFile("video", ".mp4", applicationContext.cacheDir)
        var recording = image != null
        if (recording) callback(CameraController.VideoResult.Started)
        else callback(CameraController.VideoResult.Failed(IllegalStateException("camera not started")))
        return object : CameraController.RecorderController {
            override fun finish() {
                val bitmap = image ?: return
                if (!recording) return
                recording = false
                file.outputStream().use { out -> repeat(FRAMES_PER_RECORDING) { out.write(jpeg(bitmap)) } }
                callback(CameraController.VideoResult.FileCaptured(file.absolutePath))
            }

            override fun cancel() {
                if (!recording) return
                recording = false
                file.delete()
                callback(CameraController.VideoResult.Cancelled)
            }

            override fun isRecording(): Boolean = recording
        }
    }

    /** The preview shows the whole image scaled to the preview's width. */
    private fun cropRegion(imageWidth: Int) = PreviewFrame.CropRegion(
        zoomFactor = if (preview.width > 0) preview.width.toFloat() / imageWidth else 1f,
        previewWidth = preview.width,
        previewHeight = preview.height
    )

    private fun jpeg(bitmap: Bitmap): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }.toByteArray()

    companion object {
        const val IMAGE_PROPERTY = "identity.camera.image"
        private const val JPEG_QUALITY = 90
        private const val FRAMES_PER_RECORDING = 10
    }
}
