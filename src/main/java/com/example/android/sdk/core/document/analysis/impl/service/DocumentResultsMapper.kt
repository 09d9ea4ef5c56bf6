/*
 * Converts the processing results of one document frame into the public analysis result. Each
 * check is copied only when its wasExecuted flag is set, so a check that did not run shows up as
 * null instead of as a negative result. Edge detection is the one case with its own helper, which
 * folds four per-side flags into a set of sides.
 */
package com.example.android.sdk.core.document.analysis.impl.service

import core.engine.strategy.execution.model.result.check.ExecutedResult
import com.quanenix.android.sdk.core.features.validation.ProcessingResults
import com.sdk.android.capture.core.ui.documentcapture.AnalysisResult
import com.sdk.android.capture.core.ui.documentcapture.BarcodeScanResult
import com.sdk.android.capture.core.ui.documentcapture.BlurResult
import com.sdk.android.capture.core.ui.documentcapture.DetectedEdge
import com.sdk.android.capture.core.ui.documentcapture.DetectedEdges
import com.sdk.android.capture.core.ui.documentcapture.FaceDetectionResult
import com.sdk.android.capture.core.ui.documentcapture.GlareResult
import com.sdk.android.capture.core.ui.documentcapture.MrzDetection

class DocumentResultsMapper {
    /**
     * The face flag is compared with true, so a null value maps to a result of false. The barcode
     * result gets only the detection flag, with null as its second argument.
     */
    fun map(documentProcessingResults: ProcessingResults): AnalysisResult {
        return AnalysisResult(
            glareResult = if (documentProcessingResults.glareResults.wasExecuted) GlareResult(documentProcessingResults.glareResults.hasGlare) else null,
            blurResult = if (documentProcessingResults.blurResults.wasExecuted) BlurResult(documentProcessingResults.blurResults.hasBlur) else null,
            edgeDetectionResult = if (documentProcessingResults.edgeDetectionResults.wasExecuted) mapEdges(
                documentProcessingResults.edgeDetectionResults
            ) else null,
            barcodeResult = if (documentProcessingResults.barcodeResults.wasExecuted) BarcodeScanResult(
                documentProcessingResults.barcodeResults.hasBarcode, null
            ) else null,
            mrzDetectionResult = if (documentProcessingResults.mrzValidationResult.wasExecuted) MrzDetection(
                documentProcessingResults.mrzValidationResult.isMrzReadable
            ) else null,
            faceOnDocumentResult = if (documentProcessingResults.faceOnDocumentDetectionResult.wasExecuted) FaceDetectionResult(
                documentProcessingResults.faceOnDocumentDetectionResult.isFaceOnDocument == true
            ) else null
        )
    }

    /**
     * Keeps the sides whose flag is set. For example, left and right true with top and bottom
     * false give {LEFT, RIGHT}, and all four false give an empty set.
     */
    private fun mapEdges(edgeResults: ExecutedResult): DetectedEdges? {
        return if (edgeResults.wasExecuted) DetectedEdges(
            sequenceOf(
                edgeResults.edges.leftEdgeDetected to DetectedEdge.LEFT,
                edgeResults.edges.topEdgeDetected to DetectedEdge.TOP,
                edgeResults.edges.rightEdgeDetected to DetectedEdge.RIGHT,
                edgeResults.edges.bottomEdgeDetected to DetectedEdge.BOTTOM,
            )
                .filter { it.first }
                .map { it.second }
                .toSet()
        ) else null
    }
}
