package com.sdk.vision.scanner.core.ui.document.internal.capture.processor

import android.graphics.Bitmap
import android.graphics.Color
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.feature.data.remote.model.DocumentSide
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.CountryCode
import com.app.sdk.flow.base.util.ImageUtils
import com.example.android.sdk.capture.ui.camera.core.overlay.CaptureRequest
import com.example.android.sdk.capture.ui.camera.core.overlay.OverlayImageState
import com.example.android.sdk.capture.ui.camera.core.overlay.OverlayPresenterState
import com.example.android.sdk.capture.ui.camera.core.overlay.ScanEvent
import com.example.android.sdk.capture.ui.camera.core.overlay.model.CaptureRect
import com.example.android.sdk.capture.ui.camera.core.overlay.model.DocumentCaptureDescriptor
import com.example.android.sdk.core.document.analysis.impl.service.DocumentAnalysisNotifier
import com.example.android.sdk.core.document.analysis.impl.service.DocumentCaptureFactory
import com.example.android.sdk.core.document.analysis.impl.service.DocumentResultsMapper
import com.quanenix.android.sdk.core.features.validation.ProcessingResults
import com.quanenix.product.android.sdk.internal.camera.picture.capturer.PictureCapturer
import com.sdk.android.capture.core.ui.documentcapture.CaptureError
import com.sdk.android.capture.core.ui.documentcapture.CapturedFrame
import com.sdk.android.capture.core.ui.documentcapture.DocumentAnalysisResults
import com.sdk.android.capture.core.ui.documentcapture.DocumentCaptureListener
import com.sdk.android.capture.core.ui.documentcapture.PictureCallback
import com.sdk.android.capture.core.ui.documentcapture.ScanError
import com.sdk.api.capture.validation.model.PostCaptureValidationsManager
import com.selbetra.android.sdk.capture.ui.camera.internal.document.auto.picture.TakePictureHelperFactory
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.GlareDetectionResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The capture screen's pipeline: a capture request takes, cuts and analyses the picture; the start shows the document's outline, then fades it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CapturePipelineTest {
    private val timer = TestScheduler()
    private val schedulers = object : SchedulerProvider {
        override val computation = Schedulers.trampoline()
        override val timer get() = this@CapturePipelineTest.timer
        override val io = Schedulers.trampoline()
        override val ui = Schedulers.trampoline()
    }
    private val passport = DocumentCaptureDescriptor(DocumentType.PASSPORT)

    private fun camera(result: () -> PictureCapturer.PictureResult) = object : PictureCapturer {
        override fun getCameraDimensionsInfo(imageWidth: Int, imageHeight: Int, rotationDegrees: Int) =
            PictureCapturer.CameraDimensionsInfo(1f, 0, 0)

        override fun takePicture(): Single<PictureCapturer.PictureResult> = Single.fromCallable(result)
    }

    private fun takePicture(camera: PictureCapturer, notifier: DocumentAnalysisNotifier, onPicture: (CapturedFrame) -> Unit) {
        /** The post-capture checks (their engine is not in the build yet): glare found. */
        val glare = object : PostCaptureValidationsManager {
            override fun validate(frame: CameraFrame, documentType: DocumentType, countryCode: CountryCode?, documentSide: DocumentSide) =
                Single.just(ProcessingResults(glareResults = GlareDetectionResult(true, true)))
        }
        val helper = TakePictureHelperFactory.newInstance(
            DocumentCaptureFactory.newInstance(camera, ImageUtils(), glare, passport, DocumentResultsMapper()), schedulers
        )
        val callback = object : PictureCallback {
            override fun onPictureTaken(captureData: CapturedFrame) = onPicture(captureData)
        }
        Observable.just(CaptureRequest({ it.run() }, callback, CaptureRect(0f, 50f, 300f, 250f)))
            .compose(TakePictureEventProcessorFactory.newInstance(camera, helper, notifier, schedulers))
            .test().assertNoValues().assertComplete()
    }

    @Test
    fun aCaptureRequestHandsTheCutAndAnalysedPictureToTheCallback() {
        val card = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }
        val jpeg = ByteArrayOutputStream().also { card.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val frames = mutableListOf<CapturedFrame>()
        takePicture(camera { PictureCapturer.PictureResult.PictureSuccess(400, 300, jpeg) }, DocumentAnalysisNotifier()) { frames += it }

        val frame = frames.single()
        assertEquals(true, frame.analysisResults.glareResult?.hasGlare)
        assertTrue(frame.width in 1..300 && !frame.capturedFrameJpeg.contentEquals(jpeg))
    }

    @Test
    fun aCameraFailureReachesTheCaptureListenersAsAScanError() {
        val errors = mutableListOf<CaptureError>()
        val notifier = DocumentAnalysisNotifier().apply {
            addListener(object : DocumentCaptureListener {
                override fun onDocumentAnalysisResults(documentAnalysisResults: DocumentAnalysisResults) = Unit
                override fun onOnfidoError(onfidoError: CaptureError) { errors += onfidoError }
            })
        }
        val cause = IOException("camera gone")
        takePicture(camera { PictureCapturer.PictureResult.PictureFailure(cause) }, notifier) { error("no picture") }

        assertTrue(errors.single() is ScanError)
        assertEquals(cause, errors.single().errorDetails.cause)
    }

    @Test
    fun theOutlineOfAPassportIsShownAtTheStartAndFadedLater() {
        val reducers = Observable.just(ScanEvent.Idle)
            .compose(DocumentOverlayImageEventProcessorFactory.newInstance(passport, schedulers)).test()
        var state = OverlayPresenterState()
        state = reducers.values().single().reduce(state)
        assertEquals(OverlayImageState.DrawableOverlay(R.drawable.onfido_overlay_passport), state.documentOverlayImageState.consumeValue())

        timer.advanceTimeBy(3, TimeUnit.SECONDS)
        state = reducers.values()[1].reduce(state)
        assertEquals(OverlayImageState.HideOverlayImage(500), state.documentOverlayImageState.consumeValue())

        Observable.just(ScanEvent.Idle)
            .compose(DocumentOverlayImageEventProcessorFactory.newInstance(DocumentCaptureDescriptor(DocumentType.DRIVING_LICENCE), schedulers))
            .test().assertNoValues().assertComplete()
    }
}
