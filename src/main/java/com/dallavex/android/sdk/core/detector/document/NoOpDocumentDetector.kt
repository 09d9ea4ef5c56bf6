/*
 * Skips document detection entirely. Every call immediately emits a captured DetectionResult whose
 * document string comes from StringLookup, and the frame and the realtime flag are ignored.
 */
package com.dallavex.android.sdk.core.detector.document

import io.reactivex.rxjava3.core.Single

import app.crypto.StringLookup

import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.DetectionResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame

internal open class NoOpDocumentDetector : DocumentDetector {

    override fun detect(documentFrame: CameraFrame, isRealtimeAnalysis: Boolean): Single<DetectionResult> =
        Single.just(DetectionResult(StringLookup.lookupSecureString("10327"), true))
}
