package com.dallavex.android.sdk.internal.detector.document

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subjects.PublishSubject
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraPreviewFrame

/** Tracks the face in the preview frames pushed into faceDetectionSubject. */
interface FaceTracker {
    val faceDetectionSubject: PublishSubject<CameraPreviewFrame>

    fun observeFaceTracking(): Flowable<DocumentDetectionState>

    fun close()
}
