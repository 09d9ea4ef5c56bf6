package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.w81e7fb83.j4c286ef8

import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import com.dallavex.android.sdk.core.detector.image.toInputImage
import com.dallavex.android.sdk.internal.detector.document.DocumentDetector
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.FaceOnDocumentResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.CancellationException

/** Checks that a document frame shows a face (the holder's photo), with ML Kit's face detection. */
internal class FaceOnDocumentDetectorGoogle(@Suppress("unused") private val remoteConfig: RemoteConfig) : DocumentDetector {

    private val detector: FaceDetector by lazy { FaceDetection.getClient() }

    override fun detect(documentFrame: CameraFrame): Single<FaceOnDocumentResult> = Single.create { emitter ->
        detector.process(documentFrame.toInputImage())
            .addOnSuccessListener { faces -> emitter.onSuccess(FaceOnDocumentResult(true, faces.isNotEmpty())) }
            .addOnFailureListener { emitter.tryOnError(it) }
            .addOnCanceledListener { emitter.tryOnError(CancellationException()) }
    }

    override fun close() = detector.close()
}
