package com.sdk.api.capture.validation.model

import app.feature.data.remote.model.DocumentSide
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import com.sdk.api.capture.validation.model.BarcodeFormat.EDGES_DETECTION
import com.sdk.api.capture.validation.model.BarcodeFormat.FACE_ON_DOCUMENT_DETECTION
import com.sdk.api.capture.validation.model.BarcodeFormat.GLARE_DETECTION
import org.junit.Assert.assertEquals
import org.junit.Test

class DetectionModeSelectorTest {

    private val selector: DetectionSelector = DetectionModeSelector()

    @Test
    fun faceOnDocumentIsLookedForOnTheFrontSideOnly() {
        assertEquals(
            listOf(EDGES_DETECTION, FACE_ON_DOCUMENT_DETECTION, GLARE_DETECTION),
            selector.getDetectionModes(DocumentType.DRIVING_LICENCE, CountryCode.GB, DocumentSide.FRONT).toList()
        )
        assertEquals(
            listOf(EDGES_DETECTION, GLARE_DETECTION),
            selector.getDetectionModes(DocumentType.DRIVING_LICENCE, CountryCode.GB, DocumentSide.BACK).toList()
        )
        assertEquals(
            listOf(EDGES_DETECTION, GLARE_DETECTION),
            selector.getDetectionModes(DocumentType.PASSPORT, null, null).toList()
        )
    }
}
