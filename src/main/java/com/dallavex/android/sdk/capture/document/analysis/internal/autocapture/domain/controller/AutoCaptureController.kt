/*
 * Decides, for each frame's document analysis results, whether to take an automatic picture, takes
 * at most one picture at a time, and reports the outcome to listeners; it also schedules a
 * one-time manual fallback notice. getAutoCaptureMaybe drops frames when auto-capture options are
 * absent or a picture is in flight, requires every present analysis check to pass, then defers to
 * startCaptureIfIdle. That method claims the shared isPerformingTakePicture flag, asks the camera
 * for a picture, and routes success through takePictureSuccessHelper to the auto-capture listener
 * or turns failure into a ScanError. The flag is released in doFinally whatever the outcome, and
 * the Maybe emits CaptureDone once delivery or the error notice completes.
 */
package com.dallavex.android.sdk.capture.document.analysis.internal.autocapture.domain.controller

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.atomic.AtomicBoolean
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.client.mobile.core.shared.platform.util.CroppedImage
import com.sdk.android.capture.core.ui.documentcapture.CaptureError
import com.sdk.android.capture.core.ui.documentcapture.ErrorDetails
import com.sdk.android.capture.core.ui.documentcapture.ScanError
import com.sdk.android.capture.core.ui.documentcapture.BarcodeScanResult
import com.sdk.android.capture.core.ui.documentcapture.BlurResult
import com.sdk.android.capture.core.ui.documentcapture.CapturedFrame
import com.sdk.android.capture.core.ui.documentcapture.DetectedEdges
import com.sdk.android.capture.core.ui.documentcapture.DocumentAnalysisResults
import com.sdk.android.capture.core.ui.documentcapture.FaceDetectionResult
import com.sdk.android.capture.core.ui.documentcapture.GlareResult
import com.sdk.android.capture.core.ui.documentcapture.MrzDetection
import com.quanenix.android.sdk.capture.ui.camera.document.DocumentCaptureConfig
import com.example.android.sdk.core.document.analysis.impl.service.DocumentAnalysisNotifier
import com.quanenix.product.android.sdk.internal.camera.picture.capturer.PictureCapturer
import com.quanenix.product.android.sdk.internal.camera.picture.capturer.PictureCapturer.PictureResult.PictureFailure
import com.quanenix.product.android.sdk.internal.camera.picture.capturer.PictureCapturer.PictureResult.PictureSuccess
import com.example.android.sdk.capture.ui.camera.core.overlay.model.CaptureRect
import com.quanenix.android.sdk.capture.ui.camera.autocapture.AutoCaptureOptions
import com.quanenix.android.sdk.capture.ui.camera.autocapture.AutoCaptureOptions.ManualFallbackDelayOptions.ManualFallbackDelay
import app.crypto.StringDecoder
import com.example.android.sdk.capture.ui.camera.core.overlay.OverlayPresenterState
import com.example.android.sdk.capture.ui.camera.core.overlay.StateReducer

internal class AutoCaptureController(
        private val documentCaptureOptions: DocumentCaptureConfig,
        private val takePictureSuccessHelper: TakePictureSuccessHelper,
        private val cameraService: PictureCapturer,
        private val schedulersProvider: SchedulerProvider,
        private val documentCaptureListenerHelper: DocumentAnalysisNotifier
) {

    /**
     * Read as a fast path by canAutoCapture and claimed atomically by startCaptureIfIdle; it stays
     * true from the claim until the picture stream terminates or is disposed.
     */
    private val isPerformingTakePicture = AtomicBoolean(false)

    /**
     * Nothing runs until subscription, because fromCallable defers. The Maybe completes empty when
     * options are absent, a capture is running or any check fails, and otherwise emits CaptureDone
     * after the capture ends.
     */
    fun getAutoCaptureMaybe(documentAnalysisResults: DocumentAnalysisResults, outerLimits: CaptureRect): Maybe<CaptureDone> {
        return Maybe
                .fromCallable {
                    documentAnalysisResults
                }.filter {
                    // Two frames can both pass this check, so the compareAndSet in
                    // startCaptureIfIdle is what keeps captures single.
                    canAutoCapture(it)
                }.map {
                    buildAnalysisPair(it)
                }.flatMap {
                    captureIfAnalysisValid(outerLimits, it)
                }
    }

    /**
     * Waits the configured duration on the timer scheduler, then calls the fallback listener once.
     * takeUntilTrigger's items are ignored, so the wait is cancelled only when the trigger
     * completes or errors, not when it merely emits.
     */
    fun getManualFallbackDelayCompletable(takeUntilTrigger: Observable<out StateReducer>): Completable {

        val autoCaptureOptions = documentCaptureOptions.autoCaptureOptions
        return when (val delayOptions = autoCaptureOptions?.manualFallbackDelayOptions) {
            is ManualFallbackDelay -> {
                Observable.timer(delayOptions.duration, delayOptions.timeUnit, schedulersProvider.timer)
                        .ignoreElements()
                        .andThen(runManualFallbackDelay(delayOptions))
                        .takeUntil(takeUntilTrigger.ignoreElements())
            }
            else -> {
                            // Without ManualFallbackDelay options, including when there are no
                            // auto-capture options at all, nothing is scheduled.
                            Completable.complete()
            }
        }
    }

    /**
     * Deferring moves the flag claim to subscription time rather than to when
     * captureIfAnalysisValid assembles the chain.
     */
    private fun deferCaptureSource(autoCaptureOptions: AutoCaptureOptions, outerLimits: CaptureRect): Maybe<CaptureDone> {
        return Maybe.defer {
            startCaptureIfIdle(autoCaptureOptions, outerLimits)
        }
    }

    /**
     * A check with a null result counts as passed, so only checks that ran can block. For example,
     * no glare, no blur, MRZ found and 3 edges, but a barcode result with barcodeDetected false,
     * gives false; six null results give true.
     */
    private fun DocumentAnalysisResults.isAnalysisValid(): Boolean = with(ExecutionResult) {
            toExecutionResult(glareResult).isValid<GlareResult> { !it.hasGlare } &&
                    toExecutionResult(blurResult).isValid<BlurResult> { !it.hasBlur } &&
                    toExecutionResult(mrzDetectionResult).isValid<MrzDetection> { it.detectedMRZ } &&
                    toExecutionResult(edgeDetectionResult).isValid<DetectedEdges> { it.detectedEdges.size >= MINIMUM_VALID_NUMBER_OF_EDGES } &&
                    toExecutionResult(barcodeResult).isValid(BarcodeScanResult::barcodeDetected) &&
                    toExecutionResult(faceOnDocumentResult).isValid(FaceDetectionResult::detectedFace)
    }

    /**
     * The listener is called on the UI scheduler.
     */
    private fun deliverAutoCaptureAsync(analysisResults: DocumentAnalysisResults, croppedImage: CroppedImage, autoCaptureOptions: AutoCaptureOptions): Completable {
        return Completable.fromAction {
            deliverCapturedFrame(autoCaptureOptions, croppedImage, analysisResults)

        }.subscribeOn(schedulersProvider.ui)
    }

    /**
     * Error notices also go out on the UI scheduler.
     */
    private fun notifyCaptureErrorCompletable(captureError: CaptureError): Completable {
        return Completable.fromAction {
            reportCaptureError(captureError)

        }.subscribeOn(schedulersProvider.ui)
    }

    /**
     * The listener runs on the UI scheduler, and observeOn returns completion to the computation
     * scheduler so the caller's chain leaves the UI thread.
     */
    private fun runManualFallbackDelay(manualFallbackDelay: ManualFallbackDelay): Completable {
        return Completable.fromAction {
            notifyManualFallbackDelay(manualFallbackDelay)
        }.subscribeOn(schedulersProvider.ui)
                .observeOn(schedulersProvider.computation)
    }

    /**
     * The camera request is subscribed on the UI scheduler, and its result is handled on the
     * computation scheduler, where the success helper runs.
     */
    private fun takePictureCompletable(autoCaptureOptions: AutoCaptureOptions, outerLimits: CaptureRect): Completable = cameraService
            .takePicture()
            .subscribeOn(schedulersProvider.ui)
            .observeOn(schedulersProvider.computation)
            .flatMapCompletable { pictureResult ->
                handlePictureResult(outerLimits, autoCaptureOptions, pictureResult)
            }

    /** The auto-capture's outcome in the overlay's stream of reducers: it leaves the overlay as it is. */
    internal object CaptureDone : StateReducer {
        override fun reduce(oldState: OverlayPresenterState) = oldState
    }

    /**
     * Wraps a nullable check result so isValid can treat a missing result as a pass.
     */
    private sealed class ExecutionResult {

        /**
         * NullResult returns true without calling codeBlock; Value casts its result to the T
         * chosen by the caller and applies codeBlock.
         */
        fun <T : Any> isValid(codeBlock: (result: T) -> Boolean): Boolean {
            return when (this) {
                is NullResult -> true
                is Value<*> -> {
                    (result as T).run(codeBlock)
                }
            }
        }

        object NullResult : ExecutionResult()

        class Value<out T : Any>(val result: T) : ExecutionResult()

        companion object {
            /**
             * For example, toExecutionResult(null) gives NullResult, and a non-null glare result
             * gives Value(glare).
             */
            fun <T : Any> toExecutionResult(result: T?): ExecutionResult {
                return when (result) {
                    null -> NullResult
                    else -> Value(result)
                }
            }
        }
    }

    private fun reportCaptureError(captureError: CaptureError) {
        documentCaptureListenerHelper.notifyOnfidoError(captureError)
    }

    private fun notifyManualFallbackDelay(manualFallbackDelay: ManualFallbackDelay) {
        manualFallbackDelay.listener.onManualFallbackDelayReached()
    }

    private fun resetPerformingFlag() {
        isPerformingTakePicture.set(false)
    }

    /**
     * Requires auto-capture options and no picture in flight.
     */
    private fun canAutoCapture(analysisResults: DocumentAnalysisResults): Boolean {
        return documentCaptureOptions.autoCaptureOptions != null && !isPerformingTakePicture.get()
    }

    /**
     * The frame takes its width and height from the cropped image's dimension and its JPEG bytes
     * from imageContent, alongside the analysis results that triggered the capture.
     */
    private fun deliverCapturedFrame(autoCaptureOptions: AutoCaptureOptions, croppedImage: CroppedImage, analysisResults: DocumentAnalysisResults) {
        autoCaptureOptions.autoCaptureListener.onAutoCapturePerformed(
                capturedFrame = CapturedFrame(
                        width = croppedImage.dimension.width,
                        height = croppedImage.dimension.height,
                        analysisResults = analysisResults,
                        capturedFrameJpeg = croppedImage.imageContent
                )
        )
    }

    /**
     * On success the helper yields analysis results and a cropped image, which go to the listener.
     * On failure the cause is wrapped in a ScanError and reported, and the Completable still
     * completes normally, so the caller emits CaptureDone after a failed picture too.
     */
    private fun handlePictureResult(outerLimits: CaptureRect, autoCaptureOptions: AutoCaptureOptions, pictureResult: PictureCapturer.PictureResult): CompletableSource {
        return when (pictureResult) {
            is PictureSuccess -> {
                takePictureSuccessHelper
                        .execute(pictureResult, outerLimits)
                        .flatMapCompletable { (analysisResults, croppedImage) ->
                            deliverAutoCaptureAsync(analysisResults, croppedImage, autoCaptureOptions)
                        }
            }
            is PictureFailure -> {
                val cause = pictureResult.cause

                notifyCaptureErrorCompletable(
                        captureError = ScanError(
                                ErrorDetails(
                                        StringDecoder.decode("9915"),
                                        cause
                                )
                        )
                )
            }
        }
    }

    private fun startCaptureIfIdle(autoCaptureOptions: AutoCaptureOptions, outerLimits: CaptureRect): MaybeSource<CaptureDone> {
        // Only one picture is taken at a time; concurrent requests complete empty.
        return if (isPerformingTakePicture.compareAndSet(false, true)) {
            takePictureCompletable(autoCaptureOptions, outerLimits)
                    .doFinally {
                        resetPerformingFlag()
                    }
                    .andThen(Maybe.just(CaptureDone))
        } else Maybe.empty()
    }

    private fun buildAnalysisPair(analysisResults: DocumentAnalysisResults): Pair<DocumentAnalysisResults, AutoCaptureOptions> {
        // canAutoCapture already required the options, so this throws only if they became null in
        // between; the exception becomes an error of the Maybe.
        val autoCaptureOptions = documentCaptureOptions.autoCaptureOptions ?: throw IllegalArgumentException(StringDecoder.decode("9921").toString())
        return analysisResults to autoCaptureOptions
    }

    private fun captureIfAnalysisValid(outerLimits: CaptureRect, pair: Pair<DocumentAnalysisResults, AutoCaptureOptions>): MaybeSource<CaptureDone> {
        val (analysisResults, autoCaptureOptions) = pair

        // Any failed check ends this frame's attempt with an empty Maybe and leaves the flag
        // untouched.
        return if (analysisResults.isAnalysisValid()) {
            deferCaptureSource(autoCaptureOptions, outerLimits)
        } else {
            Maybe.empty()
        }
    }

    private companion object {

        /**
         * Used in isAnalysisValid: 2 detected edges fail, while 3 or more pass.
         */
        private const val MINIMUM_VALID_NUMBER_OF_EDGES = 3
    }
}
