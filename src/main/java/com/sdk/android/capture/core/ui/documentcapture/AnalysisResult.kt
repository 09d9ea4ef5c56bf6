/*
 * Bundles the six nullable analysis outputs (glare, blur, MRZ, edges, barcode and face on
 * document) and gives them value semantics by hand. equals and hashCode both read the same six
 * fields in the same order, so equal instances always hash alike. toString joins decoded labels
 * with each field's own text.
 */
package com.sdk.android.capture.core.ui.documentcapture

import app.crypto.StringDecoder

class AnalysisResult(
    val glareResult: GlareResult?,
    val blurResult: BlurResult?,
    val mrzDetectionResult: MrzDetection?,
    val edgeDetectionResult: DetectedEdges?,
    val barcodeResult: BarcodeScanResult?,
    val faceOnDocumentResult: FaceDetectionResult?,
) {
    /**
     * Identity comes first, then an exact runtime class match, so a null or a subclass instance is
     * never equal. After that, each field is compared with null-safe ==.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AnalysisResult
        if (glareResult != other.glareResult) return false
        if (blurResult != other.blurResult) return false
        if (mrzDetectionResult != other.mrzDetectionResult) return false
        if (edgeDetectionResult != other.edgeDetectionResult) return false
        if (barcodeResult != other.barcodeResult) return false
        if (faceOnDocumentResult != other.faceOnDocumentResult) return false
        return true
    }

    override fun hashCode(): Int {
        // Each null field counts as 0 and Int overflow wraps silently. For example, with only
        // blurResult set and hasBlur true: 0, then 31*0+1 = 1, then 31, 961, 29791 and finally
        // 923521.
        var result = glareResult?.hashCode() ?: 0
        result = 31 * result + (blurResult?.hashCode() ?: 0)
        result = 31 * result + (mrzDetectionResult?.hashCode() ?: 0)
        result = 31 * result + (edgeDetectionResult?.hashCode() ?: 0)
        result = 31 * result + (barcodeResult?.hashCode() ?: 0)
        result = 31 * result + (faceOnDocumentResult?.hashCode() ?: 0)
        return result
    }

    /**
     * StringBuilder.append prints a null field as "null". The closing ')' is appended literally
     * after the last field.
     */
    override fun toString(): String =
        StringBuilder(StringDecoder.decode("9724")).append(glareResult)
            .append(StringDecoder.decode("9725")).append(blurResult)
            .append(StringDecoder.decode("9726")).append(mrzDetectionResult)
            .append(StringDecoder.decode("9727")).append(edgeDetectionResult)
            .append(StringDecoder.decode("9728")).append(barcodeResult)
            .append(StringDecoder.decode("9729")).append(faceOnDocumentResult)
            .append(')')
            .toString()
}
