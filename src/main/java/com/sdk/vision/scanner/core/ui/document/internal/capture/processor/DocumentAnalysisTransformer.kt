/*
 * Turns a stream of detected camera frames into overlay state reducers. The upstream is published
 * once and split into two branches. In the first, every frame is pushed into the native detector's
 * frame subject on the UI scheduler. In the second, each change of the outer limits rectangle
 * restarts document processing. Each analysis result is sent to the analysis notifier and also
 * passed, with its rectangle, to the auto capture controller. Frame delivery and notification emit
 * no reducers, so any reducer must come from the controller's manual fallback source.
 */
package com.sdk.vision.scanner.core.ui.document.internal.capture.processor

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.sdk.mobile.vision.scanner.core.model.DocumentProcessingUseCase
import com.sdk.mobile.vision.scanner.core.model.DocumentScanFrame
import com.quanenix.android.sdk.capture.ui.camera.document.toCameraFacing
import com.example.android.sdk.core.document.analysis.impl.service.DocumentAnalysisNotifier
import com.example.android.sdk.core.document.analysis.impl.service.DocumentResultsMapper
import com.valvono.android.sdk.capture.document.camera.core.listener.MapDocumentResults
import com.example.android.sdk.capture.ui.camera.core.overlay.DetectionResult.FrameDetected
import com.example.android.sdk.capture.ui.camera.core.overlay.StateReducer
import com.dallavex.android.sdk.capture.document.analysis.internal.autocapture.domain.controller.AutoCaptureController as AutoCaptureHelper
import com.example.android.sdk.capture.ui.camera.core.overlay.model.CaptureRect
import com.example.android.sdk.capture.ui.camera.core.overlay.model.DocumentCaptureDescriptor
import com.sdk.android.capture.core.ui.documentcapture.AnalysisResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.v627ab9fb.NativeDetector

internal class DocumentAnalysisTransformer(
    private val documentProcessingUseCase: DocumentProcessingUseCase,
    private val nativeDetector: NativeDetector,
    private val schedulersProvider: SchedulerProvider,
    private val documentCaptureDescriptor: DocumentCaptureDescriptor,
    private val documentProcessingResultMapper: DocumentResultsMapper,
    private val documentCaptureListenerHelper: DocumentAnalysisNotifier,
    private val autoCaptureHelper: AutoCaptureHelper
) : ObservableTransformer<FrameDetected, StateReducer> {

    /**
     * publish gives both branches one shared subscription to the upstream, so each frame feeds
     * detection and analysis without subscribing twice.
     */
    override fun apply(upstream: Observable<FrameDetected>): ObservableSource<StateReducer> {
        return upstream.publish { this.splitStreamBranches(it) }
    }

    // Shares one upstream between frame delivery to the native detector and document analysis
    private fun splitStreamBranches(frameDetectionFrameStream: Observable<FrameDetected>): ObservableSource<StateReducer> {
        return Observable.mergeArray(
            frameDetectionFrameStream.frameDetectionStream(),
            frameDetectionFrameStream.analysisChangeStream()
        )
    }

    /**
     * Each frame becomes its own Completable, and flatMapCompletable merges them. The branch emits
     * no items, but an error thrown while pushing a frame ends the whole merged output.
     */
    private fun Observable<FrameDetected>.frameDetectionStream(): Observable<StateReducer> =
        this.map(FrameDetected::documentDetectionFrame)
            .flatMapCompletable { deliverFrame(it) }
            .toObservable()

    /**
     * subscribeOn(ui) makes the detector receive frames on the UI scheduler, whatever thread the
     * frames arrive on.
     */
    private fun deliverFrame(documentDetectionFrame: CameraFrame) =
        Completable.fromAction { pushFrameToNativeDetector(documentDetectionFrame) }
            .subscribeOn(schedulersProvider.ui)

    /**
     * frameData is treated as a subject, so onNext hands the frame straight to the detector's
     * subscribers.
     */
    private fun pushFrameToNativeDetector(documentDetectionFrame: CameraFrame) {
        nativeDetector.frameData.onNext(documentDetectionFrame)
    }

    // Restarts document processing whenever the outer limits rectangle changes
    private fun Observable<FrameDetected>.analysisChangeStream(): Observable<StateReducer> =
        this.map(FrameDetected::outerLimitsRect)
            .distinctUntilChanged()
            .switchMap { processWithFrame(it) }
            .publish { splitAnalysisBranches(it) }

    /**
     * The rectangle that started this run is paired with every result, so auto capture later
     * judges each result against the limits it was produced under. When switchMap in the caller
     * gets a new rectangle, this run is disposed.
     */
    private fun processWithFrame(outerLimitsFrame: CaptureRect): Observable<Pair<AnalysisResult, CaptureRect>> =
        executeDocumentProcessing()
            .map { result ->
                result to outerLimitsFrame
            }

    /**
     * Processing depends only on the descriptor's type, country code and camera facing, not on the
     * rectangle. Each scan frame's results are converted by MapDocumentResults before being
     * paired.
     */
    private fun executeDocumentProcessing(): Observable<AnalysisResult> =
        documentProcessingUseCase.execute(
            documentCaptureDescriptor.documentType,
            documentCaptureDescriptor.countryCode,
            documentCaptureDescriptor.documentCaptureSide.toCameraFacing()
        )
            .map(DocumentScanFrame::documentProcessingResults)
            .map(MapDocumentResults(documentProcessingResultMapper))

    /**
     * The caller's publish shares one processing run between these two branches. The notification
     * branch only runs side effects and emits no reducers.
     */
    private fun splitAnalysisBranches(documentAnalysisStream: Observable<Pair<AnalysisResult, CaptureRect>>): ObservableSource<StateReducer> =
        Observable.merge(
            documentAnalysisStream
                .map(Pair<AnalysisResult, CaptureRect>::first)
                .flatMapCompletable { analysisResult ->
                    analysisResult.alsoNotifyAnalysisResults()
                }.toObservable(),
            documentAnalysisStream.analysisAutoCaptureStream()
        )

    /**
     * Notification runs on the UI scheduler, like frame delivery, so the listener is always called
     * there.
     */
    private fun AnalysisResult.alsoNotifyAnalysisResults(): Completable =
        Completable.fromAction { notifyCaptureListener(this) }
            .subscribeOn(schedulersProvider.ui)

    private fun notifyCaptureListener(documentAnalysisResult: AnalysisResult) {
        documentCaptureListenerHelper.notifyDocumentAnalysisResults(documentAnalysisResult)
    }

    /**
     * Each pair yields a Maybe from the controller, and flatMapMaybe merges them, so several can
     * be pending at once. The merged stream is published so the fallback logic and the ignoring
     * branch observe the same auto capture subscription.
     */
    private fun Observable<Pair<AnalysisResult, CaptureRect>>.analysisAutoCaptureStream(): Observable<StateReducer> =
        flatMapMaybe { autoCaptureMaybe(it.first, it.second) }
            .publish { fallbackDelayStream(it) }

    private fun autoCaptureMaybe(
        documentAnalysisResult: AnalysisResult,
        outerLimits: CaptureRect
    ): MaybeSource<out StateReducer> =
        autoCaptureHelper.getAutoCaptureMaybe(
            documentAnalysisResult,
            outerLimits
        )

    // Auto capture results are dropped here; only the manual fallback delay emits downstream
    private fun fallbackDelayStream(autoCaptureStream: Observable<StateReducer>): Observable<StateReducer> =
        Observable.merge(
            autoCaptureStream.ignoreElements().toObservable(),
            autoCaptureHelper.getManualFallbackDelayCompletable(autoCaptureStream).toObservable()
        )
}
