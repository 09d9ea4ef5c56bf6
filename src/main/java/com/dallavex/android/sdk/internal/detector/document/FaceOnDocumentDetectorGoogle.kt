package com.dallavex.android.sdk.internal.detector.document

import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import com.dallavex.android.sdk.core.detector.image.toInputImage
import com.dallavex.android.sdk.core.detector.image.toRotatedInputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.FaceOnDocumentResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame
import io.reactivex.rxjava3.core.Single

/**
 * Whether a document frame shows a face (the holder's photo), by ML Kit face detection: a camera frame is read from
 * its NV21 bytes, a taken picture from its JPEG, cut to its document area at the remote config's post-capture
 * width. A failed detection can't tell.
 */
internal class FaceOnDocumentDetectorGoogle(private val remoteConfig: RemoteConfig) : DocumentDetector {
    private val detector: FaceDetector by lazy { FaceDetection.getClient(FaceDetectorOptions.Builder().build()) }

    override fun detect(documentFrame: CameraFrame): Single<FaceOnDocumentResult> = Single.create { emitter ->
        val isCameraFrame = documentFrame.yuv.size == documentFrame.frameWidth * documentFrame.frameHeight * 3 / 2
        val image = if (isCameraFrame) documentFrame.toInputImage()
        else documentFrame.toRotatedInputImage(targetWidth = remoteConfig.documentPostCaptureValidationTargetWidth)
        detector.process(image)
            .addOnSuccessListener { faces -> emitter.onSuccess(FaceOnDocumentResult(true, faces.isNotEmpty())) }
            .addOnFailureListener { emitter.onSuccess(FaceOnDocumentResult(true, null)) }
            .addOnCanceledListener { emitter.onSuccess(FaceOnDocumentResult(true, null)) }
    }

    override fun close() = detector.close()
}
