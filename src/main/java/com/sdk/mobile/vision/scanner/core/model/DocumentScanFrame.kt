package com.sdk.mobile.vision.scanner.core.model

import com.quanenix.android.sdk.core.features.validation.ProcessingResults
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame

/**
 * Document processing results together with the camera frame they belong to.
 */
internal data class DocumentScanFrame(
    val documentProcessingResults: ProcessingResults,
    val cameraFrame: CameraFrame,
)
