package com.dallavex.android.sdk.capture.document.analysis.internal.autocapture.domain.controller

import android.os.Looper
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import com.dallavex.android.sdk.core.detector.document.ScannerConfigFactory
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.pdf417.PDF417Reader
import com.google.zxing.pdf417.PDF417Writer
import com.privabex.android.sdk.capture.internal.camera.PreviewFrame
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.FrameRect
import java.lang.reflect.Proxy
import javax.inject.Provider
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.ImageUtils
import com.example.android.sdk.capture.ui.camera.core.overlay.model.CaptureRect
import com.example.android.sdk.capture.ui.camera.core.overlay.model.DocumentCaptureDescriptor
import com.example.android.sdk.core.document.analysis.impl.service.CaptureFrameProcessor
import com.example.android.sdk.core.document.analysis.impl.service.DocumentAnalysisNotifier
import com.example.android.sdk.core.document.analysis.impl.service.DocumentResultsMapper
import com.quanenix.android.sdk.capture.ui.camera.autocapture.AutoCaptureOptions
import com.quanenix.android.sdk.capture.ui.camera.document.DocumentCaptureConfig
import com.quanenix.android.sdk.core.features.validation.ProcessingResults
import com.quanenix.product.android.sdk.internal.camera.picture.capturer.PictureCapturer
import com.sdk.android.capture.core.ui.documentcapture.AnalysisResult
import com.sdk.android.capture.core.ui.documentcapture.CapturedFrame
import com.sdk.api.capture.validation.model.DocumentPictures
import com.selbetra.android.sdk.capture.ui.camera.internal.document.auto.picture.DocumentCapturePresenterFactory
import com.selbetra.android.sdk.capture.ui.camera.internal.document.auto.picture.TakePictureHelperFactory
import core.engine.strategy.execution.model.edge.EdgeSummary
import core.engine.strategy.execution.model.result.check.ExecutedResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The auto-capture gate: a document whose barcode is read is taken; the timer falls back to manual capture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AutoCaptureControllerTest {
    private val timer = TestScheduler()
    private val schedulers = object : SchedulerProvider {
        override val computation = Schedulers.trampoline()
        override val timer get() = this@AutoCaptureControllerTest.timer
        override val io = Schedulers.trampoline()
        override val ui = Schedulers.trampoline()
    }
    private var picturesTaken = 0
    private val camera = object : PictureCapturer {
        override fun getCameraDimensionsInfo(imageWidth: Int, imageHeight: Int, rotationDegrees: Int) =
            PictureCapturer.CameraDimensionsInfo(1f, 0, 0)

        override fun takePicture(): Single<PictureCapturer.PictureResult> = Single.fromCallable {
            picturesTaken++
            PictureCapturer.PictureResult.PictureSuccess(320, 240, DocumentPictures.jpeg(DocumentPictures.picture()))
        }
    }
    private val captured = mutableListOf<CapturedFrame>()
    private var fallbacks = 0
    private val options = AutoCaptureOptions(
        { captured += it },
        AutoCaptureOptions.ManualFallbackDelayOptions.ManualFallbackDelay(5, TimeUnit.SECONDS) { fallbacks++ }
    )
    private val controller = DocumentCapturePresenterFactory.newInstance(
        DocumentCaptureConfig.Builder(DocumentType.PASSPORT).autoCaptureOptions(options).build(),
        TakePictureHelperFactory.newInstance(
            CaptureFrameProcessor(camera, ImageUtils(), DocumentPictures.Engine(schedulers).postCapture, DocumentCaptureDescriptor(DocumentType.PASSPORT), DocumentResultsMapper()),
            schedulers
        ),
        camera, schedulers, DocumentAnalysisNotifier()
    )
    private val frame = CaptureRect(40f, 30f, 280f, 210f)

    /** ML Kit's barcode engine is native: the scanner here reads PDF417 from the frame's luminance with zxing. */
    private val zxingScanner by lazy { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeScanner::class.java)) { _, method, args ->
        if (method.name != "process") return@newProxyInstance null
        val image = args[0] as InputImage
        val nv21 = ByteArray(image.byteBuffer!!.remaining()).also { image.byteBuffer!!.duplicate().get(it) }
        val luminance = BinaryBitmap(HybridBinarizer(PlanarYUVLuminanceSource(nv21, image.width, image.height, 0, 0, image.width, image.height, false)))
        val text = try { PDF417Reader().decode(luminance).text } catch (e: NotFoundException) { null }
        Tasks.forResult(listOfNotNull(text).map { value ->
            Barcode(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, m, _ ->
                when (m.name) { "getRawValue", "getDisplayValue" -> value; "getFormat" -> Barcode.FORMAT_PDF417; else -> null }
            } as BarcodeSource)
        })
    } as BarcodeScanner }

    private fun cardFrame(payload: String?): CameraFrame {
        val (w, h) = 400 to 300
        val nv21 = ByteArray(w * h * 3 / 2) { i -> if (i < w * h) 200.toByte() else 128.toByte() }
        payload?.let { PDF417Writer().encode(it, BarcodeFormat.PDF_417, 360, 120) }?.let { code ->
            for (y in 0 until code.height) for (x in 0 until code.width) if (code[x, y]) nv21[(90 + y) * w + 20 + x] = 0
        }
        return CameraFrame(nv21, w, h, w, h, FrameRect(w, h, 0, 0), rotation = 0, cropRect = PreviewFrame.CropRegion(previewWidth = w, previewHeight = h))
    }

    @Test
    fun theBarcodeOfTheDocumentIsReadAndTheFrameTaken() {
        // what the manifest's MlKitInitProvider does at a process start (once a process: the sandbox keeps it)
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())
        val detector = ScannerConfigFactory.newInstance(RemoteConfig(), Provider { zxingScanner })
        fun analyse(payload: String?): AnalysisResult {
            val reading = detector.detect(cardFrame(payload), true).test()
            shadowOf(Looper.getMainLooper()).idle()
            val barcode = reading.values().single()
            return DocumentResultsMapper().map(ProcessingResults(
                edgeDetectionResults = ExecutedResult(EdgeSummary(true, true, true, true), true), barcodeResults = barcode
            )).also { assertEquals(payload, barcode.documentString) }
        }

        controller.getAutoCaptureMaybe(analyse(null), frame).test().assertNoValues().assertComplete()
        assertEquals(0, picturesTaken)
        val capture = controller.getAutoCaptureMaybe(analyse("ID<UTO<DOE<<JANE 1974-08-12"), frame).test()
        shadowOf(Looper.getMainLooper()).idle()
        capture.assertValue(AutoCaptureController.CaptureDone)
        assertEquals(1, captured.size)
    }

    @Test
    fun withoutACaptureTheTimerFallsBackToManualCapture() {
        val waiting = controller.getManualFallbackDelayCompletable(PublishSubject.create()).test()
        timer.advanceTimeBy(4, TimeUnit.SECONDS)
        assertEquals(0, fallbacks)
        timer.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(1, fallbacks)
        waiting.assertComplete()

        val captureDone = PublishSubject.create<AutoCaptureController.CaptureDone>()
        controller.getManualFallbackDelayCompletable(captureDone).test()
        captureDone.onComplete()
        timer.advanceTimeBy(10, TimeUnit.SECONDS)
        assertEquals(1, fallbacks)
    }
}
