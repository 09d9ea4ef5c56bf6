package com.sdk.api.capture.validation.model

import app.feature.data.remote.model.DocumentSide
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode

/** Chooses the on-device checks to run for a document. */
interface DetectionSelector {
    fun getDetectionModes(
        documentType: DocumentType,
        countryCode: CountryCode?,
        documentSide: DocumentSide?
    ): Array<BarcodeFormat>
}
