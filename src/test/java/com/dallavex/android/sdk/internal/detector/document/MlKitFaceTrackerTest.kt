package com.dallavex.android.sdk.internal.detector.document

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import com.app.sdk.flow.base.util.ImageUtils
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraPreviewFrame
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Face on the document: the tracker reports the face of a card's photo, and Idle for a card without one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MlKitFaceTrackerTest {
    private fun frame(withPhoto: Boolean): CameraPreviewFrame {
        val image = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }
        Canvas(image).apply {
            drawRect(20f, 20f, 140f, 100f, Paint().apply { color = Color.LTGRAY })
            if (withPhoto) drawRect(40f, 30f, 80f, 80f, Paint().apply { color = Color.rgb(224, 172, 140) })
        }
        return CameraPreviewFrame(ImageUtils().getNV21(160, 120, image), 160, 120)
    }

    @Test
    fun theFaceOfTheCardsPhotoIsFoundAndACardWithoutOneStaysIdle() {
        // what the manifest's MlKitInitProvider does at a process start (once a process: the sandbox keeps it)
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())
        val tracker = MlKitFaceTracker()
        val states = tracker.observeFaceTracking().test()
        tracker.faceDetectionSubject.onNext(frame(withPhoto = true))
        shadowOf(Looper.getMainLooper()).idle()
        tracker.faceDetectionSubject.onNext(frame(withPhoto = false))
        shadowOf(Looper.getMainLooper()).idle()

        states.assertNoErrors()
        val found = states.values()[0] as DocumentDetectionState.Detected
        assertEquals(PixelRect(40, 30, 80, 80), found.faceRect)
        assertEquals(PixelRect(0, 0, 160, 120), found.frameRect)
        assertEquals(DocumentDetectionState.Idle, states.values()[1])
    }
}
