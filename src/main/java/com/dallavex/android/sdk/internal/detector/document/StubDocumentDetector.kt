/*
 * Implements DocumentDetector without inspecting any frames.
 */
package com.dallavex.android.sdk.internal.detector.document

import io.reactivex.rxjava3.core.Single
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.FaceOnDocumentResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame

internal class StubDocumentDetector : DocumentDetector {
    /**
     * Ignores the frame and at once emits one FaceOnDocumentResult built with both flags true.
     */
    override fun detect(documentFrame: CameraFrame): Single<FaceOnDocumentResult> =
        Single.just(FaceOnDocumentResult(true, true))

    /**
     * Holds nothing, so closing does nothing.
     */
    override fun close() {}
}
