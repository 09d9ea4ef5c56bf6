package com.quanenix.android.sdk.core.features.validation

import core.engine.strategy.execution.model.result.check.ExecutedResult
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
