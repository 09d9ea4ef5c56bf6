/*
 * Implements RectDetector without doing any detection.
 */
package com.dallavex.android.sdk.internal.detector.rectangle

import io.reactivex.rxjava3.core.Observable
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.OverlayMetrics

internal class StubRectDetector : RectDetector {
    /**
     * Ignores both inputs and the flag; the returned observable completes immediately without
     * emitting any RectDetectionState.
     */
    override fun observeRectDetection(
        overlayMetricsObservable: Observable<OverlayMetrics>,
        documentFrameObservable: Observable<CameraFrame>,
        shouldUseFaceDetection: Boolean
    ): Observable<RectDetectionState> = Observable.empty()

    /**
     * Closing has no effect.
     */
    override fun close() {}
}
