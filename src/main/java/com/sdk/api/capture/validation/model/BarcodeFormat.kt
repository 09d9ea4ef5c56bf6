package com.sdk.api.capture.validation.model

/** The on-device checks that can run on a document frame. */
enum class BarcodeFormat {
    EDGES_DETECTION,
    GLARE_DETECTION,
    BLUR_DETECTION,
    MRZ_DETECTION,
    FACE_ON_DOCUMENT_DETECTION,
    PDF_417_BARCODE_DETECTION
}
