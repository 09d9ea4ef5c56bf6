package com.sdk.api.capture.validation.model

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.app.sdk.flow.base.util.ImageUtils
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import com.dallavex.android.sdk.core.detector.document.NoOpDocumentDetector
import com.dallavex.android.sdk.internal.detector.document.FaceOnDocumentDetectorGoogle
import com.privabex.android.sdk.capture.internal.camera.PreviewFrame
import com.quanenix.android.sdk.core.features.validation.AppDependency
import com.valvono.mobile.android.sdk.detection.text.MlKitTextDetector
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.FrameRect
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.v627ab9fb.NativeDetector
import java.io.ByteArrayOutputStream

/**
 * Pictures of a document for the on-device checks (a light card with a photo and dark text lines on a dark
 * background, 320x240, the card at [card]), and the checks' engine as the document capture's graph builds it.
 */
internal object DocumentPictures {
    val card = Rect(40, 30, 280, 210)

    fun picture(withCard: Boolean = true, glare: Boolean = false, blurred: Boolean = false): Bitmap {
        val image = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 40, 40)) }
        if (withCard) Canvas(image).apply {
            drawRect(Rect(card), Paint().apply { color = Color.rgb(220, 220, 215) })
            drawRect(60f, 70f, 110f, 140f, Paint().apply { color = Color.rgb(224, 172, 140) })
            for (line in 0 until 5) drawRect(130f, 70f + line * 22, 260f, 76f + line * 22, Paint().apply { color = Color.rgb(30, 30, 30) })
            if (glare) drawRect(180f, 160f, 215f, 195f, Paint().apply { color = Color.WHITE })
        }
        return if (!blurred) image else Bitmap.createScaledBitmap(Bitmap.createScaledBitmap(image, 20, 15, true), 320, 240, true)
    }

    fun frame(image: Bitmap): CameraFrame = CameraFrame(
        ImageUtils().getNV21(image.width, image.height, image), image.width, image.height, image.width, image.height,
        FrameRect(card.width(), card.height(), card.left, card.top), rotation = 0,
        cropRect = PreviewFrame.CropRegion(previewWidth = image.width, previewHeight = image.height)
    )

    fun jpeg(image: Bitmap): ByteArray = ByteArrayOutputStream().also { image.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()

    class Engine(schedulers: SchedulerProvider) {
        val remoteConfig = RemoteConfig()
        val nativeDetector = NativeDetector()
        val transformer = OnDeviceValidationTransformer(
            nativeDetector, { MlKitTextDetector() }, { NoOpDocumentDetector() }, { FaceOnDocumentDetectorGoogle(remoteConfig) }
        )
        val retained = AppDependency(setOf(BarcodeFormat.PDF_417_BARCODE_DETECTION))
        val suspender = BarcodeValidationSuspender(remoteConfig, schedulers)
        val postCapture = PostCaptureValidationsManager(DetectionModeSelector(), transformer, retained, suspender, remoteConfig)
    }
}
