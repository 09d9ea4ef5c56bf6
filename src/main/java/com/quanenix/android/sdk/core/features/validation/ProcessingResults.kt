package com.quanenix.android.sdk.core.features.validation

import com.sdk.api.capture.validation.model.BarcodeFormat
import core.engine.strategy.execution.model.result.check.ExecutedResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.ExecutionCheckResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.BlurDetectionResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.DetectionResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.FaceOnDocumentResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.GlareDetectionResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ne545d703.n502cc15c.MrzValidationResult

/** The on-device checks of one document frame; a check that did not run keeps its default. */
data class ProcessingResults(
    val glareResults: GlareDetectionResult = GlareDetectionResult(),
    val blurResults: BlurDetectionResult = BlurDetectionResult(),
    val edgeDetectionResults: ExecutedResult = ExecutedResult(),
    val barcodeResults: DetectionResult = DetectionResult(),
    val faceOnDocumentDetectionResult: FaceOnDocumentResult = FaceOnDocumentResult(),
    val mrzValidationResult: MrzValidationResult = MrzValidationResult()
)

/** The results of the checks that ran, each under its check; a check that didn't run keeps its default. */
internal fun Map<BarcodeFormat, ExecutionCheckResult>.toProcessingResults() = ProcessingResults(
    glareResults = this[BarcodeFormat.GLARE_DETECTION] as? GlareDetectionResult ?: GlareDetectionResult(),
    blurResults = this[BarcodeFormat.BLUR_DETECTION] as? BlurDetectionResult ?: BlurDetectionResult(),
    edgeDetectionResults = this[BarcodeFormat.EDGES_DETECTION] as? ExecutedResult ?: ExecutedResult(),
    barcodeResults = this[BarcodeFormat.PDF_417_BARCODE_DETECTION] as? DetectionResult ?: DetectionResult(),
    faceOnDocumentDetectionResult = this[BarcodeFormat.FACE_ON_DOCUMENT_DETECTION] as? FaceOnDocumentResult ?: FaceOnDocumentResult(),
    mrzValidationResult = this[BarcodeFormat.MRZ_DETECTION] as? MrzValidationResult ?: MrzValidationResult()
)
