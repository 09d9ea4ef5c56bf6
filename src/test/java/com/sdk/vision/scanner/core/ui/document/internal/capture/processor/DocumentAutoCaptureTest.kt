package com.sdk.vision.scanner.core.ui.document.internal.capture.processor

import android.graphics.Bitmap
import android.os.Looper
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.ImageUtils
import com.example.android.sdk.capture.ui.camera.core.overlay.DetectionResult
import com.example.android.sdk.capture.ui.camera.core.overlay.model.CaptureRect
import com.example.android.sdk.capture.ui.camera.core.overlay.model.DocumentCaptureDescriptor
import com.example.android.sdk.core.document.analysis.impl.service.CaptureFrameProcessor
import com.example.android.sdk.core.document.analysis.impl.service.DocumentAnalysisNotifier
import com.example.android.sdk.core.document.analysis.impl.service.DocumentResultsMapper
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.quanenix.android.sdk.capture.ui.camera.autocapture.AutoCaptureOptions
import com.quanenix.android.sdk.capture.ui.camera.document.DocumentCaptureConfig
import com.quanenix.product.android.sdk.internal.camera.picture.capturer.PictureCapturer
import com.sdk.android.capture.core.ui.documentcapture.CapturedFrame
import com.sdk.api.capture.validation.model.DetectionModeSelector
import com.sdk.api.capture.validation.model.DocumentPictures
import com.sdk.mobile.vision.scanner.core.model.DocumentProcessingUseCase
import com.selbetra.android.sdk.capture.ui.camera.internal.document.auto.picture.DocumentCapturePresenterFactory
import com.selbetra.android.sdk.capture.ui.camera.internal.document.auto.picture.TakePictureHelperFactory
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Auto-capture through the on-device checks: the camera frames of a passport go through the native detector's checks
 * and the face on the document; a good one is taken by itself, a frame without the document, with glare or blurred
 * keeps the screen waiting.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentAutoCaptureTest {
    private val timer = TestScheduler()
    private val schedulers = object : SchedulerProvider {
        override val computation = Schedulers.trampoline()
        override val timer get() = this@DocumentAutoCaptureTest.timer
        override val io = Schedulers.trampoline()
        override val ui = Schedulers.trampoline()
    }
    private val engine = DocumentPictures.Engine(schedulers)
    private val passport = DocumentCaptureDescriptor(DocumentType.PASSPORT)
    private var shownPicture: Bitmap = DocumentPictures.picture()
    private var picturesTaken = 0
    private val camera = object : PictureCapturer {
        override fun getCameraDimensionsInfo(imageWidth: Int, imageHeight: Int, rotationDegrees: Int) =
            PictureCapturer.CameraDimensionsInfo(1f, 0, 0)

        override fun takePicture(): Single<PictureCapturer.PictureResult> = Single.fromCallable {
            picturesTaken++
            PictureCapturer.PictureResult.PictureSuccess(320, 240, DocumentPictures.jpeg(shownPicture))
        }
    }
    private val captured = mutableListOf<CapturedFrame>()
    private val frames = PublishSubject.create<DetectionResult.FrameDetected>()

    init {
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())
        val autoCapture = DocumentCapturePresenterFactory.newInstance(
            DocumentCaptureConfig.Builder(DocumentType.PASSPORT).autoCaptureOptions(AutoCaptureOptions({ captured += it })).build(),
            TakePictureHelperFactory.newInstance(
                CaptureFrameProcessor(camera, ImageUtils(), engine.postCapture, passport, DocumentResultsMapper()), schedulers
            ),
            camera, schedulers, DocumentAnalysisNotifier()
        )
        val processing = DocumentProcessingUseCase(
            engine.nativeDetector, DetectionModeSelector(), engine.transformer, engine.retained, engine.suspender, schedulers, engine.remoteConfig
        )
        frames.compose(
            DocumentAnalysisTransformerFactory.newInstance(
                processing, engine.nativeDetector, schedulers, passport, DocumentResultsMapper(), DocumentAnalysisNotifier(), autoCapture
            )
        ).test()
    }

    /** The camera shows the picture for a while: its frames come in, the checks take the latest of each period. */
    private fun show(picture: Bitmap) {
        shownPicture = picture
        repeat(2) {
            frames.onNext(DetectionResult.FrameDetected(DocumentPictures.frame(picture.copy(picture.config!!, false)), CaptureRect(40f, 30f, 280f, 210f)))
            timer.advanceTimeBy(350, TimeUnit.MILLISECONDS)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aGoodPassportIsTakenByItselfAndHandedToTheListener() {
        show(DocumentPictures.picture())
        assertEquals(1, picturesTaken)
        val frame = captured.single()
        assertEquals(4, frame.analysisResults.edgeDetectionResult?.detectedEdges?.size)
        assertTrue(frame.analysisResults.faceOnDocumentResult?.detectedFace == true && frame.capturedFrameJpeg.isNotEmpty())
    }

    @Test
    fun noDocumentGlareOrBlurKeepsTheScreenWaiting() {
        show(DocumentPictures.picture(withCard = false))
        show(DocumentPictures.picture(glare = true))
        show(DocumentPictures.picture(blurred = true))
        assertEquals(0, picturesTaken)
        assertTrue(captured.isEmpty())
    }
}
