/*
 * Defines a detector that asynchronously checks one camera frame for a face on a document and can
 * be closed.
 */
package com.dallavex.android.sdk.internal.detector.document

import io.reactivex.rxjava3.core.Single
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.FaceOnDocumentResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame

internal interface DocumentDetector {
    fun detect(documentFrame: CameraFrame): Single<FaceOnDocumentResult>
    fun close()
}
