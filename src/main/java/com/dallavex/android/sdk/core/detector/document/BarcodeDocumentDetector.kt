/*
 * Reads barcodes from a camera frame and turns them into one DetectionResult, delivered through an
 * RxJava Single. detect builds an ML Kit InputImage in one of two ways: for live analysis it wraps
 * the frame buffer directly, and otherwise it uses a cropped, downscaled bitmap. It then hands
 * that image to the lazily created scanner. The scanner's success, failure and cancel callbacks
 * all go through emitResult, so the Single ends with a result and never with an error.
 */
package com.dallavex.android.sdk.core.detector.document

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

import javax.inject.Provider
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.DetectionResult
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame
import com.dallavex.android.sdk.core.detector.image.toInputImage
import com.dallavex.android.sdk.core.detector.image.toRotatedInputImage

internal open class BarcodeDocumentDetector(
    private val remoteConfig: RemoteConfig,
    private val barcodeDetectorProvider: Provider<BarcodeScanner>
) : DocumentDetector {

    /**
     * The provider is called on first use only, so every later frame reuses the same scanner.
     */
    private val barcodeDetector by lazy { barcodeDetectorProvider.get() }

    @Synchronized
    override fun detect(documentFrame: CameraFrame, isRealtimeAnalysis: Boolean): Single<DetectionResult> {
        return Single.create<DetectionResult> { emitter ->
            try {
                val firebaseImage = buildInputImage(documentFrame, isRealtimeAnalysis)
                processFrame(firebaseImage, emitter)
            } catch (exception: Exception) {
                // Errors from building the image or starting the scan become the fallback result,
                // so subscribers never receive onError.
                emitResult(emitter, OMITTED_FRAME_ANALYSE_RESULT)
            }
        }
    }

    private fun buildInputImage(documentFrame: CameraFrame, isRealtimeAnalysis: Boolean): InputImage {
        return if (isRealtimeAnalysis) {
            documentFrame.toInputImage()
        } else {
            documentFrame.toRotatedInputImage(
                targetWidth = remoteConfig.documentPostCaptureValidationTargetWidth
            )
        }
    }

    private fun processFrame(
        firebaseImage: InputImage,
        emitter: SingleEmitter<DetectionResult>
    ) {
        barcodeDetector.process(firebaseImage)
            .addOnSuccessListener { result -> emitResult(emitter, buildResult(result)) }
            .addOnFailureListener { emitResult(emitter, OMITTED_FRAME_ANALYSE_RESULT) }
            .addOnCanceledListener { emitResult(emitter, OMITTED_FRAME_ANALYSE_RESULT) }
    }

    /**
     * Joins the raw values of all barcodes in list order with no separator and skips null ones;
     * for example "AB" and "CD" give "ABCD".
     */
    private fun buildResult(barcodes: List<Barcode>): DetectionResult {
        val qrCodeBuilder = StringBuilder()
        if (barcodes.isNotEmpty()) {
            barcodes.forEach { barcode ->
                barcode.rawValue?.run {
                    qrCodeBuilder.append(this)
                }
            }
        }

        // An empty or whitespace-only join, which includes an empty barcode list, falls back to
        // the shared fallback result.
        val finalResult = if (qrCodeBuilder.isNotBlank()) {
            DetectionResult(
                documentString = qrCodeBuilder.toString(),
                isCaptured = true
            )
        } else {
            OMITTED_FRAME_ANALYSE_RESULT
        }
        return finalResult
    }

    private fun emitResult(
        emitter: SingleEmitter<DetectionResult>,
        result: DetectionResult
    ) {
        // Delivers only while the subscriber is still attached.
        if (!emitter.isDisposed) {
            emitter.onSuccess(result)
        }
    }

    companion object {
        // Emitted when no barcode could be read from the frame
        private val OMITTED_FRAME_ANALYSE_RESULT = DetectionResult(isCaptured = true)
    }
}
