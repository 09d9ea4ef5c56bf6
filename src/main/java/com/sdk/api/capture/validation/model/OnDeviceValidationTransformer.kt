package com.sdk.api.capture.validation.model

import com.valvono.mobile.android.sdk.detection.text.MrzDetector
import core.engine.strategy.execution.model.result.check.ExecutedResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.BlurDetectionResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.ExecutionCheckResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.GlareDetectionResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.MrzValidationResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.v627ab9fb.NativeDetector
import dagger.Lazy
import io.reactivex.rxjava3.core.Single
import com.dallavex.android.sdk.core.detector.document.DocumentDetector as BarcodeDetector
import com.dallavex.android.sdk.internal.detector.document.DocumentDetector as FaceOnDocumentDetector

/**
 * Runs one on-device check on a document frame: its edges, glare and blur through the native detector (not run
 * where it is not available), its MRZ, barcode and the face on it through their detectors, each built on first use.
 */
internal class OnDeviceValidationTransformer(
    private val nativeDetector: NativeDetector,
    private val mrzDetector: Lazy<MrzDetector>,
    private val barcodeDetector: Lazy<BarcodeDetector>,
    private val faceOnDocumentDetector: Lazy<FaceOnDocumentDetector>,
) {
    @Volatile
    private var isFaceDetectorUsed = false

    /** The check of a camera frame as the frames come. */
    fun transformRealTimeValidations(frame: CameraFrame, validation: BarcodeFormat): Single<ExecutionCheckResult> =
        transform(frame, validation, isRealtimeAnalysis = true)

    /** The check of a taken picture (the barcode detector reads it from its JPEG). */
    fun transformPostCaptureValidations(frame: CameraFrame, validation: BarcodeFormat): Single<ExecutionCheckResult> =
        transform(frame, validation, isRealtimeAnalysis = false)

    /** The results of the checks, in the order they were asked for. */
    fun toValidationResultMap(validations: Array<BarcodeFormat>, results: Array<Any>): Map<BarcodeFormat, ExecutionCheckResult> =
        validations.zip(results.map { it as ExecutionCheckResult }).toMap()

    fun stop() {
        if (isFaceDetectorUsed) faceOnDocumentDetector.get().close()
        isFaceDetectorUsed = false
    }

    private fun transform(frame: CameraFrame, validation: BarcodeFormat, isRealtimeAnalysis: Boolean): Single<ExecutionCheckResult> =
        when (validation) {
            BarcodeFormat.EDGES_DETECTION -> native(ExecutedResult()) { ExecutedResult(nativeDetector.detectEdges(frame), true) }
            BarcodeFormat.GLARE_DETECTION -> native(GlareDetectionResult()) { GlareDetectionResult(true, nativeDetector.isGlareDetected(frame)) }
            BarcodeFormat.BLUR_DETECTION -> native(BlurDetectionResult()) { BlurDetectionResult(true, nativeDetector.isBlurDetected(frame)) }
            BarcodeFormat.MRZ_DETECTION -> mrzDetector.get().detect(frame, MrzTextValidator).map { MrzValidationResult(true, it) }
            BarcodeFormat.PDF_417_BARCODE_DETECTION -> barcodeDetector.get().detect(frame, isRealtimeAnalysis).map { it }
            BarcodeFormat.FACE_ON_DOCUMENT_DETECTION -> {
                isFaceDetectorUsed = true
                faceOnDocumentDetector.get().detect(frame).map { it }
            }
        }

    private fun native(notRun: ExecutionCheckResult, check: () -> ExecutionCheckResult): Single<ExecutionCheckResult> =
        if (nativeDetector.isAvailable) Single.fromCallable(check) else Single.just(notRun)
}
