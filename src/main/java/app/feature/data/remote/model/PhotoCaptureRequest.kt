/*
 * Serializable report of one photo capture, holding image-quality detection results, device build
 * details, capture configuration and a count of photos taken; the private fields are still
 * encoded, only hidden from Kotlin callers.
 */
package app.feature.data.remote.model

import kotlinx.serialization.Serializable

@Serializable
internal data class PhotoCaptureRequest(
    val photoDetection: ImageQualityResults?,
    private val deviceMetadata: DeviceBuildInfo?,
    private val configuration: CaptureConfiguration?,
    private val photoTakenCount: Int?
) {
    /**
     * Builds the detection group from four separate results, so photoDetection is never null here
     * even when every result passed in is null.
     */
    constructor(
        wasGlareDetected: ImageQualityResults.DetectionResult?,
        blurDetection: ImageQualityResults.DetectionResult?,
        barcodeDetected: ImageQualityResults.DetectionResult?,
        mrzDetection: ImageQualityResults.DetectionResult?,
        deviceMetadata: DeviceBuildInfo?,
        configuration: CaptureConfiguration?,
        photoTakenCount: Int?
    ) : this(
        photoDetection = ImageQualityResults(
            glareDetection = wasGlareDetected,
            blurDetection = blurDetection,
            barcodeDetection = barcodeDetected,
            mrzExtraction = mrzDetection
        ),
        deviceMetadata = deviceMetadata,
        configuration = configuration,
        photoTakenCount = photoTakenCount
    )
}
