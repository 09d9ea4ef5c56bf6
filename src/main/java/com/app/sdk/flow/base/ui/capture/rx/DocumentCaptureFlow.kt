/*
 * Turns a stream of ProcessingResults into a stream of ProcessingState for document capture.
 * transform picks a pipeline from detector availability, accessibility, and the document store's
 * autocapture and first-start settings. Each result path wraps results in ProcessedState.
 * Passports may get an IdleState first, and the start may be delayed by timers on the provider's
 * timer scheduler. resultsTransformer is applied last on the result paths and can hold the stream
 * back until the detector's first frame plus a further timer, using a first-frame source created
 * lazily once per instance.
 */
package com.app.sdk.flow.base.ui.capture.rx

import com.app.sdk.flow.base.DocumentType
import com.quanenix.android.sdk.core.features.validation.ProcessingResults
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame
import com.app.sdk.flow.base.util.CountryCode
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.v627ab9fb.NativeDetector
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.sdk.verification.document.model.details.DefaultStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import java.util.concurrent.TimeUnit

@TrackingMarker
internal class DocumentCaptureFlow(
    private val nativeDetector: NativeDetector,
    private val documentConfigurationManager: DefaultStore,
    private val schedulersProvider: SchedulerProvider,
) {
    /**
     * Branches are checked in order, so an unavailable detector wins over everything and
     * accessibility wins over autocapture. Example: a passport with accessibility on yields one
     * IdleState after 3000 ms and then completes.
     */
    internal fun transform(
        documentType: DocumentType,
        countryCode: CountryCode,
        isFirstStart: Boolean,
        isAccessibilityEnabled: Boolean
    ): ObservableTransformer<ProcessingResults, ProcessingState> =
        ObservableTransformer { upstream ->
            when {
                // The upstream is never subscribed here; subscribers only receive completion.
                !nativeDetector.isAvailable -> {
                    Observable.empty()
                }

                // Upstream results are ignored on this path. For non-passport documents the stream
                // completes with no items, and that completion is also delayed.
                isAccessibilityEnabled -> {
                    emitPassportCheck(documentType)
                        .delay(PASSPORT_OVERLAY_DELAY_MS, TimeUnit.MILLISECONDS)
                }

                shouldAutocapture(documentType, countryCode) -> {
                    // A first start on a supporting type waits 3000 ms and may put an IdleState
                    // first. Every other autocapture case waits 2000 ms before results flow.
                    if (isFirstStart && supportsFirstStart(documentType)) {
                        processAfterPassportDelay(documentType, upstream, isFirstStart, isAccessibilityEnabled)
                    } else {
                        processAfterNoOverlayDelay(upstream, isFirstStart, isAccessibilityEnabled)
                    }
                }

                else -> {
                    // Without autocapture, results pass through at once with no timer.
                    upstream.map { ProcessingState.ProcessedState(it) }
                        .compose(resultsTransformer(isFirstStart, isAccessibilityEnabled))
                }
            }
        }

    private fun shouldAutocapture(
        documentType: DocumentType,
        countryCode: CountryCode
    ): Boolean = documentConfigurationManager.shouldAutocapture(documentType, countryCode)

    /**
     * Shared by every gated subscription of this instance. It takes only the first frame, and if
     * frameData completes empty, the gated stream ends with no items.
     */
    private val firstFrameMaybe by lazy { nativeDetector.frameData.firstElement() }

    /**
     * The frame is not used. The returned timer emits a single 0 after 3000 ms, which only serves
     * as the go signal in gateOnFirstFrame.
     */
    private fun delayAfterFirstFrame(flow: DocumentCaptureFlow, frame: CameraFrame): ObservableSource<Long?> {
        return flow.schedulersProvider.run {
            Observable.timer(
                IMAGE_PROCESSING_START_TIMER_MS,
                TimeUnit.MILLISECONDS,
                timer
            )
        }
    }

    /**
     * Identity function, so the filter in emitPassportCheck keeps exactly the true values.
     */
    private fun safeCast(value: Boolean): Boolean {
        return value
    }

    companion object {
        /**
         * Used for both the accessibility delay and the first-start autocapture timer.
         */
        private const val PASSPORT_OVERLAY_DELAY_MS = 3000L
        private const val AUTOCAPTURE_NO_OVERLAY_DELAY_MS = 2000L
        private const val IMAGE_PROCESSING_START_TIMER_MS = 3000L
    }

    /**
     * IdleState carries no data; ProcessedState wraps one upstream result unchanged.
     */
    sealed class ProcessingState {
        object IdleState : ProcessingState()
        data class ProcessedState(val processingResults: ProcessingResults) : ProcessingState()
    }

    /**
     * tick is ignored; the upstream is subscribed only when the timer has fired.
     */
    private fun mapResultsToState(
        upstream: Observable<ProcessingResults>,
        tick: Long
    ): ObservableSource<ProcessingState> {
        val mapped = upstream.map<ProcessingState> { ProcessingState.ProcessedState(it) }
        return mapped
    }

    private fun processAfterNoOverlayDelay(
        upstream: Observable<ProcessingResults>,
        isFirstStart: Boolean,
        isAccessibilityEnabled: Boolean
    ): Observable<ProcessingState> {
        // The timer emits once, so flatMap subscribes the upstream a single time, 2000 ms after
        // this pipeline is subscribed.
        val pipeline = Observable.timer(AUTOCAPTURE_NO_OVERLAY_DELAY_MS, TimeUnit.MILLISECONDS, schedulersProvider.timer)
            .flatMap { tick -> mapResultsToState(upstream, tick) }
            .compose(resultsTransformer(isFirstStart, isAccessibilityEnabled))
        return pipeline
    }

    private fun isPassportType(documentType: DocumentType): Boolean {
        return documentType == DocumentType.PASSPORT
    }

    private fun idleState(value: Boolean): ProcessingState = ProcessingState.IdleState

    // Emits a single IdleState for passports and nothing for other document types.
    private fun emitPassportCheck(
        documentType: DocumentType
    ): Observable<ProcessingState> {
        // fromCallable runs the type check at subscription time, so each subscriber gets its own
        // check yielding at most one item.
        val source = Observable.fromCallable { isPassportType(documentType) }
            .filter { isSafe -> safeCast(isSafe) }
            .map { idleState(it) }
        return source
    }

    private fun concatPassportAndProcess(
        flow: DocumentCaptureFlow,
        documentType: DocumentType,
        upstream: Observable<ProcessingResults>,
        isFirstStart: Boolean,
        isAccessibilityEnabled: Boolean,
        tick: Long
    ): ObservableSource<ProcessingState> {
        val passportEmission = flow.emitPassportCheck(documentType)
        val resultEmission = upstream.map { ProcessingState.ProcessedState(it) }
            .compose(resultsTransformer(isFirstStart, isAccessibilityEnabled))
        // concat subscribes the upstream only after the passport check completes, so an IdleState,
        // when emitted, always comes before any ProcessedState.
        return Observable.concat(passportEmission, resultEmission)
    }

    private fun processAfterPassportDelay(
        documentType: DocumentType,
        upstream: Observable<ProcessingResults>,
        isFirstStart: Boolean,
        isAccessibilityEnabled: Boolean
    ): Observable<ProcessingState> {
        // A single timer tick means the concatenated stream starts exactly once, 3000 ms after
        // subscription. The tick value itself is passed on but not used.
        val pipeline = Observable.timer(PASSPORT_OVERLAY_DELAY_MS, TimeUnit.MILLISECONDS, schedulersProvider.timer)
            .flatMap { tick -> concatPassportAndProcess(this, documentType, upstream, isFirstStart, isAccessibilityEnabled, tick) }
        return pipeline
    }

    private fun supportsFirstStart(
        documentType: DocumentType
    ): Boolean = documentConfigurationManager.supportsFirstStart(documentType)

    // On a first start with accessibility enabled, the stream is held back until the first
    // camera frame has arrived and the processing start timer has elapsed.
    private fun gateOnFirstFrame(
        isFirstStart: Boolean,
        isAccessibilityEnabled: Boolean,
        flow: DocumentCaptureFlow,
        upstream: Observable<ProcessingState>
    ): ObservableSource<ProcessingState> {
        // Example: isFirstStart true with accessibility false returns the upstream untouched, with
        // no waiting.
        return if (!isFirstStart || !isAccessibilityEnabled) {
            upstream
        } else {
            val trigger = flow.firstFrameMaybe
            val gated = trigger.flatMapObservable { frame -> delayAfterFirstFrame(flow, frame) }
            // The upstream is subscribed only after the first frame and the further 3000 ms timer.
            // An error from frameData or the timer ends the stream before any result.
            gated.flatMap { upstream }
        }
    }

    private fun resultsTransformer(
        isFirstStart: Boolean,
        isAccessibilityEnabled: Boolean
    ): ObservableTransformer<ProcessingState, ProcessingState> =
        ObservableTransformer { upstream ->
            gateOnFirstFrame(isFirstStart, isAccessibilityEnabled, this, upstream)
        }
}
