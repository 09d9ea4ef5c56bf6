/*
 * Declares how one camera frame is checked and a detection result is returned as a single
 * asynchronous value.
 */
package com.dallavex.android.sdk.core.detector.document

import io.reactivex.rxjava3.core.Single

import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.DetectionResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame

internal interface DocumentDetector {
    /**
     * Callers that leave out isRealtimeAnalysis get true.
     */
    fun detect(documentFrame: CameraFrame, isRealtimeAnalysis: Boolean = true): Single<DetectionResult>
}
