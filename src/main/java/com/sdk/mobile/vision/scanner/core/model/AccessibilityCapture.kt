/*
 * Turns a stream of rectangle detection states into document-capture guidance hints and
 * auto-capture signals. Each detection state is mapped once to a DocumentPosition, and that shared
 * position stream feeds two branches whose outputs are merged. The hint branch waits out an
 * initial delay, limits how often a position is announced using reading times, and vibrates on
 * PositionOk. The auto-capture branch emits only when the position has stayed PositionOk for two
 * seconds and the latest sampled nativeDetector.isBlurDetected result is false. All timestamps,
 * skips and samples use schedulersProvider.timer, so every delay is measured on one clock.
 */
package com.sdk.mobile.vision.scanner.core.model

import android.content.Context

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Timed

import java.util.concurrent.TimeUnit

import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.readingTimeInMillis
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker
import com.quanenix.android.sdk.capture.internal.accessibility.VibratorService
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.v627ab9fb.NativeDetector
import com.dallavex.android.sdk.internal.detector.rectangle.RectDetectionState

/**
 * Holds no mutable fields; the state of each branch lives in scan accumulators, so each
 * subscription to observeAccessibilityCapture starts from scratch.
 */
@TrackingMarker
open class AccessibilityCapture(
    private val documentPositionUseCase: DocumentPositionUseCase,
    private val schedulersProvider: SchedulerProvider,
    private val nativeDetector: NativeDetector,
    private val vibratorService: VibratorService,
    private val context: Context
) {

    /**
    * Listens for both camera frame data and rect detection state [RectDetectionState],
    * merging the accessibility text stream with the auto-capture stream
    */
    internal fun observeAccessibilityCapture(
        rectDetectionObservable: Observable<RectDetectionState>
    ): Observable<AccessibilityCaptureResult> = rectDetectionObservable
        .map { documentPositionUseCase.invoke(it) }
        .publish { positionObservable ->
            Observable.merge(
                buildAccessibilityStream(positionObservable),
                buildPositionStream(positionObservable)
            )
        }

    /**
     * Receives the stream published in observeAccessibilityCapture, so documentPositionUseCase
     * runs once per detection state rather than once per branch.
     */
    private fun buildAccessibilityStream(
        positionObservable: Observable<DocumentPosition>
    ) : Observable<AccessibilityCaptureResult> {
        // The skip lasts as long as the reading time of the auto-capture announcement string. The
        // unseeded scan emits its first item unchanged, and that item has shouldProcess true, so
        // the first position after the skip is always announced. The vibration stream emits no
        // items, so the mergeArray passes on only the positions while still running a vibration
        // for each PositionOk that gets through.
        val accessibilityObservable: Observable<AccessibilityCaptureResult> = positionObservable
            .skip(context.getString(R.string.onfido_doc_capture_frame_accessibility_pp_auto).readingTimeInMillis, TimeUnit.MILLISECONDS, schedulersProvider.timer)
            .timestamp(schedulersProvider.timer)
            .map { toAccessibilityState(it) }
            .scan(::resolveState)
            .filter { it.shouldProcess }
            .map { it.documentPosition }
            .publish { Observable.mergeArray(it, triggerVibrationOnCapture(it)) }
            .map { AccessibilityCaptureResult.TextHint(getGuidanceStringId(it), getAccessibilityStringId(it)) }
        return accessibilityObservable
    }

    private fun buildPositionStream(
        positionObservable: Observable<DocumentPosition>
    ) : Observable<AccessibilityCaptureResult> {
        // The unseeded scan passes the first state through with shouldAutocapture false, so
        // capture needs at least two PositionOk states.
        val autoCaptureObservable = positionObservable
            .timestamp(schedulersProvider.timer)
            .map { toAutocaptureState(it) }
            .scan(::mergeAutocaptureState)

        // Keeps only the latest frame in each 350 ms window, so the blur check runs at most about
        // three times a second.
        val frameData = nativeDetector.getFrameData()
            .sample(FRAME_SAMPLING_PERIOD_MS, TimeUnit.MILLISECONDS, schedulersProvider.timer)
            .map { nativeDetector.isBlurDetected(it) }
        // Emits nothing until both sources have emitted, then on every emission of either. While
        // the dwell flag stays true, each new frame sample without blur produces another
        // AutoCapture.
        val isReadyForAutocapture = Observable.combineLatest(
            frameData,
            autoCaptureObservable,
            { isBlurDetected, autoCaptureState -> isBlurDetected to autoCaptureState }
        )
        return isReadyForAutocapture
            .filter { (isBlurDetected, autoCaptureState) -> !isBlurDetected && autoCaptureState.shouldAutocapture }
            .map { AccessibilityCaptureResult.AutoCapture }
    }

    // Vibrates each time the document is in the right position
    private fun triggerVibrationOnCapture(
        positionObservable: Observable<DocumentPosition>
    ): Observable<DocumentPosition> = positionObservable
        .filter { it is DocumentPosition.PositionOk }
        .cast(DocumentPosition.PositionOk::class.java)
        .flatMapCompletable { vibratorService.vibrate() }
        .toObservable()

    private fun toAutocaptureState(position: Timed<DocumentPosition>) = AutocaptureState(
        timeStamp = position.time(),
        documentPosition = position.value()
    )

    /**
     * accessibilityTextDuration is the reading time of this position's spoken string; resolveState
     * uses it to wait until the text has been read.
     */
    private fun toAccessibilityState(position: Timed<DocumentPosition>) = AccessibilityState(
        timeStamp = position.time(),
        documentPosition = position.value(),
        accessibilityTextDuration = position.value().readAccessibilityDelay()
    )

    private fun DocumentPosition.readAccessibilityDelay():Long =
        context.getString(getAccessibilityStringId(this)).readingTimeInMillis

    /**
     * shouldAutocapture is false by default and becomes true only through mergeAutocaptureState.
     */
    private data class AutocaptureState(
        val timeStamp: Long,
        val documentPosition: DocumentPosition,
        val shouldAutocapture: Boolean = false
    )

    /**
     * shouldProcess defaults to true so the first item of the scan passes the filter in
     * buildAccessibilityStream.
     */
    private data class AccessibilityState(
        val timeStamp: Long,
        val documentPosition: DocumentPosition,
        val shouldProcess: Boolean = true,
        val accessibilityTextDuration: Long
    )

    // While the document stays in position, keeps the time it got there and
    // flags auto-capture once it has stayed long enough
    private fun mergeAutocaptureState(
        autoCaptureState: AutocaptureState,
        accessibilityDetectionState: AutocaptureState
    ): AutocaptureState {
        /**
         * Two PositionOk states in a row keep the earlier timeStamp, which marks when the streak
         * began. For example, OK at 1000, then OK at 2500 gives a gap of 1500 and no capture; OK
         * at 3100 gives 2100 and capture. Any other position resets the streak to its own
         * timestamp.
         */
        return if (accessibilityDetectionState.documentPosition == DocumentPosition.PositionOk &&
            autoCaptureState.documentPosition == DocumentPosition.PositionOk
        ) {
            accessibilityDetectionState.copy(
                timeStamp = autoCaptureState.timeStamp,
                shouldAutocapture = accessibilityDetectionState.shouldAutocapture(autoCaptureState)
            )
        } else {
            accessibilityDetectionState
        }
    }

    // Announces a new position once the previous text has been read, or repeats
    // the announcement after the repeat delay; otherwise keeps the previous state silent
    private fun resolveState(
        lastAccessibilityState: AccessibilityState,
        newAccessibilityState: AccessibilityState
    ): AccessibilityState {

        // Despite its name, this is the moment the last announced text finished being read. An
        // announcement at 1000 that takes 1500 ms to read gives 2500.
        val timeSinceLastTime = (lastAccessibilityState.timeStamp + lastAccessibilityState.accessibilityTextDuration)
        // With the value above, the same position is announced again only after 2500 + 4000 =
        // 6500.
        val shouldResetOnTimeOut = timeSinceLastTime + READ_ACCESSIBILITY_REPEAT_DELAY < newAccessibilityState.timeStamp
        // A different position is announced as soon as its timestamp passes 2500.
        val shouldResetOnChange = newAccessibilityState.documentPosition != lastAccessibilityState.documentPosition &&
                timeSinceLastTime < newAccessibilityState.timeStamp

        return if (shouldResetOnTimeOut || shouldResetOnChange) {
            newAccessibilityState.copy(shouldProcess = true)
        } else {
            // Keeps the last announced timestamp and position, so later checks still count from
            // that announcement and not from the latest frame.
            lastAccessibilityState.copy(shouldProcess = false)
        }
    }

    private companion object {
        /**
         * Sampling period for blur checks on frame data.
         */
        const val FRAME_SAMPLING_PERIOD_MS = 350L
        /**
         * Minimum time the position must stay PositionOk before auto-capture.
         */
        const val ACCESSIBILITY_AUTO_CAPTURE_DELAY = 2_000L
        /**
         * Extra wait after the text has been read before the same position is announced again.
         */
        const val READ_ACCESSIBILITY_REPEAT_DELAY = 4_000L

        // Guidance mapping logic

        private fun getGuidanceStringId(documentPosition: DocumentPosition) = when (documentPosition) {
            // Maps each position to the visible guidance string, which becomes the first id of
            // TextHint.
            DocumentPosition.PositionOk -> R.string.onfido_doc_capture_header_live_guidance_doc_position_ok
            DocumentPosition.NoDocument -> R.string.onfido_doc_capture_header_live_guidance_no_doc
            DocumentPosition.TooLow -> R.string.onfido_doc_capture_header_live_guidance_doc_too_low
            DocumentPosition.TooClose -> R.string.onfido_doc_capture_header_live_guidance_distance_close
            DocumentPosition.TooFar -> R.string.onfido_doc_capture_header_live_guidance_distance_far
            DocumentPosition.TooLeft -> R.string.onfido_doc_capture_header_live_guidance_doc_too_left
            DocumentPosition.TooRight -> R.string.onfido_doc_capture_header_live_guidance_doc_too_right
            DocumentPosition.TooHigh -> R.string.onfido_doc_capture_header_live_guidance_doc_too_high
            DocumentPosition.SlightlyLow -> R.string.onfido_doc_capture_header_live_guidance_doc_slightly_low
            DocumentPosition.SlightlyHigh -> R.string.onfido_doc_capture_header_live_guidance_doc_slightly_high
        }

        /**
         * Maps each position to the spoken string. Its reading time also sets
         * accessibilityTextDuration.
         */
        private fun getAccessibilityStringId(documentPosition: DocumentPosition) = when (documentPosition) {
            DocumentPosition.PositionOk -> R.string.onfido_doc_capture_header_live_guidance_doc_position_ok_accessibility
            DocumentPosition.NoDocument -> R.string.onfido_doc_capture_header_live_guidance_no_doc_accessibility
            DocumentPosition.TooLow -> R.string.onfido_doc_capture_header_live_guidance_doc_too_low_accessibility
            DocumentPosition.TooClose -> R.string.onfido_doc_capture_header_live_guidance_distance_close_accessibility
            DocumentPosition.TooFar -> R.string.onfido_doc_capture_header_live_guidance_distance_far_accessibility
            DocumentPosition.TooLeft -> R.string.onfido_doc_capture_header_live_guidance_doc_too_left_accessibility
            DocumentPosition.TooRight -> R.string.onfido_doc_capture_header_live_guidance_doc_too_right_accessibility
            DocumentPosition.TooHigh -> R.string.onfido_doc_capture_header_live_guidance_doc_too_high_accessibility
            DocumentPosition.SlightlyLow -> R.string.onfido_doc_capture_header_live_guidance_doc_slightly_low_accessibility
            DocumentPosition.SlightlyHigh -> R.string.onfido_doc_capture_header_live_guidance_doc_slightly_high_accessibility
        }

        /**
         * The receiver is the newest state and previousResult holds the streak start. The result
         * is true once at least 2000 ms have passed between them.
         */
        fun AutocaptureState.shouldAutocapture(previousResult: AutocaptureState): Boolean {
            val timeDiff: Long = timeStamp - previousResult.timeStamp
            return timeDiff >= ACCESSIBILITY_AUTO_CAPTURE_DELAY
        }
    }
}
