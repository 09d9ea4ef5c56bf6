package com.quanenix.android.sdk.capture.ui.camera.view

import android.graphics.Bitmap
import android.graphics.Color
import app.library.sdk.internal.core.ui.capture.CaptureListener
import com.app.sdk.core.face.ui.capture.face.VideoConfig
import device.camera.CameraImage
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraSourcePreviewTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        System.clearProperty(CameraImage.PROPERTY)
    }

    @Test
    fun aRecordingStartedByThePreviewHandsItsFileToTheCaptureListener() {
        val image = File(context.cacheDir, "scene.png")
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }
        image.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty(CameraImage.PROPERTY, image.path)
        var video: String? = null
        val preview = CameraSourcePreview(context)
        preview.setCaptureListener(object : CaptureListener {
            override fun onPictureCaptured(data: ByteArray?, width: Int, height: Int) = Unit
            override fun onVideoTimeoutExceeded() = Unit
            override fun onCaptureStopped() = Unit
            override fun onCaptureFinished(success: Boolean, path: String?) {
                if (success) video = path
            }
            override fun onCaptureError(e: CameraSource.CameraSourceException?) = Unit
        })
        preview.start(true, VideoConfig(hasAudio = false))
        preview.finishRecording(true)
        assertTrue(File(video!!).length() > 0)
    }
}
