/*
 * Turns each incoming capture request into a one-shot picture capture whose outcome goes to a
 * callback or a notifier rather than downstream. A request flows from apply to the camera; a
 * success goes through the helper, which yields an analysis result and a cropped image, and the
 * cropped picture is handed to the request's callback on the request's executor. A failure is
 * wrapped in a ScanError and passed to the notifier on the UI scheduler. The transformer keeps no
 * state between requests, so each one carries its own executor, bounds and callback.
 */
package com.sdk.vision.scanner.core.ui.document.internal.capture.processor

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers
import app.crypto.StringLookup
import java.util.concurrent.Executor
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.client.mobile.core.shared.platform.util.CroppedImage
import com.sdk.android.capture.core.ui.documentcapture.CaptureError
import com.sdk.android.capture.core.ui.documentcapture.ErrorDetails
import com.sdk.android.capture.core.ui.documentcapture.PictureCallback
import com.sdk.android.capture.core.ui.documentcapture.ScanError
import com.sdk.android.capture.core.ui.documentcapture.AnalysisResult
import com.sdk.android.capture.core.ui.documentcapture.CapturedFrame
import com.example.android.sdk.core.document.analysis.impl.service.DocumentAnalysisNotifier
import com.quanenix.product.android.sdk.internal.camera.picture.capturer.PictureCapturer
import com.example.android.sdk.capture.ui.camera.core.overlay.CaptureRequest
import com.example.android.sdk.capture.ui.camera.core.overlay.StateReducer
import com.example.android.sdk.capture.ui.camera.core.overlay.model.CaptureRect
import com.dallavex.android.sdk.capture.document.analysis.internal.autocapture.domain.controller.TakePictureSuccessHelper

/**
 * Acts as an ObservableTransformer yet never emits a StateReducer; its output only signals
 * completion or error.
 */
internal class TakePictureTransformer(
    private val cameraService: PictureCapturer,
    private val takePictureSuccessHelper: TakePictureSuccessHelper,
    private val documentCaptureListenerHelper: DocumentAnalysisNotifier,
    private val schedulersProvider: SchedulerProvider,
) : ObservableTransformer<CaptureRequest, StateReducer> {

    /**
     * Each request becomes its own Completable through flatMapCompletable, so requests arriving
     * while an earlier capture is still running are handled concurrently, not queued. An error
     * from any inner capture terminates the whole returned stream. toObservable relays only that
     * terminal event, so subscribers see no items.
     */
    override fun apply(upstream: Observable<CaptureRequest>): ObservableSource<StateReducer> {
        return upstream
            .filter { it is CaptureRequest }
            .cast(CaptureRequest::class.java)
            .flatMapCompletable(::takePictureFor)
            .toObservable()
    }

    private fun takePictureFor(event: CaptureRequest): CompletableSource {
        // A single call to takePicture serves one request, and its result picks the branch in
        // takePictureCompletable.
        return cameraService.takePicture()
            .flatMapCompletable { takePictureResult -> takePictureResultCompletable(event, takePictureResult) }
    }

    private fun takePictureResultCompletable(
        event: CaptureRequest,
        takePictureResult: PictureCapturer.PictureResult,
    ): CompletableSource {
        return takePictureCompletable(event, takePictureResult)
    }

    private fun takePictureCompletable(
        event: CaptureRequest,
        takePictureResult: PictureCapturer.PictureResult,
    ): Completable {
        // The when covers the success and failure results; a failure never reaches the request's
        // callback, only the notifier.
        return when (takePictureResult) {
            is PictureCapturer.PictureResult.PictureSuccess -> takePictureSuccess(
                executor = event.executor,
                outerLimits = event.outerLimitsRect,
                takePictureResult = takePictureResult,
                takePictureCallback = event.takePictureCallback
            )
            is PictureCapturer.PictureResult.PictureFailure -> {
                // The cause from the camera result is kept inside ErrorDetails, so the notifier
                // receives the original exception.
                captureErrorCompletable(
                    ScanError(
                        ErrorDetails(
                            message = StringLookup.lookupSecureString("9819"),
                            cause = takePictureResult.cause,
                        )
                    )
                )
            }
        }
    }

    private fun takePictureSuccess(
        executor: Executor,
        outerLimits: CaptureRect,
        takePictureResult: PictureCapturer.PictureResult.PictureSuccess,
        takePictureCallback: PictureCallback,
    ): Completable {
        // The helper receives the full picture and the request's outer bounds and yields the pair
        // that completeTakePicture unpacks. subscribeOn moves the subscription to this chain onto
        // the computation scheduler.
        return takePictureSuccessHelper.execute(
            takePictureResult,
            outerLimits
        )
            .flatMapCompletable { result ->
                onTakePictureSuccess(
                    takePictureResult,
                    executor,
                    takePictureCallback,
                    result,
                )
            }
            .subscribeOn(schedulersProvider.computation)
    }

    private fun onTakePictureSuccess(
        takePictureResult: PictureCapturer.PictureResult.PictureSuccess,
        executor: Executor,
        takePictureCallback: PictureCallback,
        result: Pair<AnalysisResult, CroppedImage>,
    ): CompletableSource {
        return completeTakePicture(
            takePictureResult,
            executor,
            takePictureCallback,
            result,
        )
    }

    private fun completeTakePicture(
        initialCapture: PictureCapturer.PictureResult.PictureSuccess,
        executor: Executor,
        takePictureCallback: PictureCallback,
        payload: Pair<AnalysisResult, CroppedImage>,
    ): CompletableSource {
        // The pair is positional: first is the analysis result and second is the cropped image.
        val analysisResults = payload.first
        val croppedImage = payload.second
        // Replace the captured picture with the cropped image and its size
        val croppedCapture = initialCapture.copy(
            croppedImage.dimension.width,
            croppedImage.dimension.height,
            croppedImage.imageContent,
        )
        // From here on only the cropped copy is used, so the callback never sees the uncropped
        // picture's size or bytes.
        return pictureTakenCompletable(
            capture = croppedCapture,
            analysisResults = analysisResults,
            executor = executor,
            downstreamTakePictureCallback = takePictureCallback,
        )
    }

    private fun pictureTakenCompletable(
        capture: PictureCapturer.PictureResult.PictureSuccess,
        analysisResults: AnalysisResult,
        executor: Executor,
        downstreamTakePictureCallback: PictureCallback,
    ): Completable {
        // fromAction defers the callback until subscription. subscribeOn with
        // Schedulers.from(executor) runs it on the executor supplied with the request, not on the
        // computation thread. If the callback throws, fromAction turns it into an error that ends
        // the stream.
        return Completable.fromAction {
            dispatchPictureTaken(
                downstreamTakePictureCallback = downstreamTakePictureCallback,
                takePictureResult = capture,
                analysisResults = analysisResults,
            )
        }
            .subscribeOn(Schedulers.from(executor))
    }

    private fun dispatchPictureTaken(
        downstreamTakePictureCallback: PictureCallback,
        takePictureResult: PictureCapturer.PictureResult.PictureSuccess,
        analysisResults: AnalysisResult,
    ) {
        sendPictureTaken(
            pictureCallback = downstreamTakePictureCallback,
            result = takePictureResult,
            analysisResults = analysisResults
        )
    }

    private fun sendPictureTaken(
        pictureCallback: PictureCallback,
        result: PictureCapturer.PictureResult.PictureSuccess,
        analysisResults: AnalysisResult,
    ) {
        // The frame takes its width, height and JPEG from the cropped copy built in
        // completeTakePicture, paired with the helper's analysis result.
        pictureCallback.onPictureTaken(
            CapturedFrame(
                width = result.pictureWidth,
                height = result.pictureHeight,
                analysisResults = analysisResults,
                capturedFrameJpeg = result.jpeg,
            )
        )
    }

    private fun captureErrorCompletable(onfidoError: CaptureError): Completable {
        // The notifier is called on the UI scheduler, unlike the success path, which uses the
        // request's own executor.
        return Completable.fromAction { dispatchCaptureError(onfidoError) }.subscribeOn(schedulersProvider.ui)
    }

    private fun dispatchCaptureError(captureError: CaptureError) {
        reportCaptureError(captureError)
    }

    private fun reportCaptureError(captureError: CaptureError) {
        // This is the only exit for capture failures; PictureCallback is not invoked on this path.
        documentCaptureListenerHelper.notifyOnfidoError(captureError)
    }
}
