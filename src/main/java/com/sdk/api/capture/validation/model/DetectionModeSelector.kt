package com.sdk.api.capture.validation.model

import app.feature.data.remote.model.DocumentSide
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode

/**
 * Document detection mode selector based on the side
 * of the document that is analyzed.
 */
class DetectionModeSelector : DetectionSelector {

    /**
     * Any side other than front, including a null side, gets only edge and glare detection.
     */
    override fun getDetectionModes(
        documentType: DocumentType,
        countryCode: CountryCode?,
        documentSide: DocumentSide?
    ): Array<BarcodeFormat> {
        // Face-on-document detection only on the front side
        return if (documentSide == DocumentSide.FRONT) {
            // Face-on-document detection is requested only here; document type and country code
            // never change the result.
            arrayOf(
                BarcodeFormat.EDGES_DETECTION,
                BarcodeFormat.FACE_ON_DOCUMENT_DETECTION,
                BarcodeFormat.GLARE_DETECTION
            )
        } else {
            arrayOf(
                BarcodeFormat.EDGES_DETECTION,
                BarcodeFormat.GLARE_DETECTION
            )
        }
    }
}
