package com.dallavex.android.sdk.internal.detector.document

import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraPreviewFrame
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subjects.PublishSubject

/** The face tracker without Google services: frames pushed in are dropped and no face is ever tracked. */
class EmptyFaceDetector : FaceTracker {
    override val faceDetectionSubject: PublishSubject<CameraPreviewFrame> = PublishSubject.create()

    override fun observeFaceTracking(): Flowable<DocumentDetectionState> = Flowable.just(DocumentDetectionState.Idle)

    override fun close() = Unit
}
