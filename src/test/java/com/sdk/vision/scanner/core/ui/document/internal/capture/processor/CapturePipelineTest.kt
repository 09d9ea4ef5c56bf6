package com.sdk.vision.scanner.core.ui.document.internal.capture.processor

import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.R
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
import com.quanenix.product.android.sdk.internal.camera.picture.capturer.PictureCapturer
import com.sdk.android.capture.core.ui.documentcapture.CaptureError
import com.sdk.android.capture.core.ui.documentcapture.CapturedFrame
import com.sdk.android.capture.core.ui.documentcapture.DocumentAnalysisResults
import com.sdk.android.capture.core.ui.documentcapture.DocumentCaptureListener
import com.sdk.android.capture.core.ui.documentcapture.PictureCallback
import com.sdk.android.capture.core.ui.documentcapture.ScanError
import com.sdk.api.capture.validation.model.DocumentPictures
import com.google.mlkit.common.sdkinternal.MlKitContext
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.selbetra.android.sdk.capture.ui.camera.internal.document.auto.picture.TakePictureHelperFactory
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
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
        val helper = TakePictureHelperFactory.newInstance(
            DocumentCaptureFactory.newInstance(camera, ImageUtils(), DocumentPictures.Engine(schedulers).postCapture, passport, DocumentResultsMapper()), schedulers
        )
        val callback = object : PictureCallback {
            override fun onPictureTaken(captureData: CapturedFrame) = onPicture(captureData)
        }
        val taking = Observable.just(CaptureRequest({ it.run() }, callback, CaptureRect(40f, 30f, 280f, 210f)))
            .compose(TakePictureEventProcessorFactory.newInstance(camera, helper, notifier, schedulers)).test()
        shadowOf(Looper.getMainLooper()).idle()
        taking.assertNoValues().assertComplete()
    }

    @Test
    fun aCaptureRequestHandsTheCutAndAnalysedPictureToTheCallback() {
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())
        val jpeg = DocumentPictures.jpeg(DocumentPictures.picture(glare = true))
        val frames = mutableListOf<CapturedFrame>()
        takePicture(camera { PictureCapturer.PictureResult.PictureSuccess(320, 240, jpeg) }, DocumentAnalysisNotifier()) { frames += it }

        val frame = frames.single()
        assertEquals(true, frame.analysisResults.glareResult?.hasGlare)
        assertTrue(frame.width in 1..240 && !frame.capturedFrameJpeg.contentEquals(jpeg))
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
