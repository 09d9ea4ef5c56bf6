package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import com.privabex.android.sdk.capture.internal.camera.PreviewFrame.CropRegion

/**
 * Camera preview frame information
 *
 * @property data Preview frame image data
 * @property cameraPreviewWidth Width of the image
 * @property cameraPreviewHeight Height of the image
 * @property cameraRotation Rotation of the camera feed
 * @property cropRect Crop region of the frame
 */
data class CameraPreviewFrame(
    val data: ByteArray,
    val cameraPreviewWidth: Int,
    val cameraPreviewHeight: Int,
    val cameraRotation: Int = 0,
    val cropRect: CropRegion = CropRegion(
        previewWidth = cameraPreviewWidth,
        previewHeight = cameraPreviewHeight
    )
) : CameraFrameBase(
    data,
    cameraPreviewWidth,
    cameraPreviewHeight,
    cameraRotation
) {
    /**
     * Arrays compare by reference by default, so equality is overridden to compare frame bytes by
     * content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals a CameraPreviewFrame.
        if (javaClass != other?.javaClass) return false
        // The base class fields must match as well before this class's own fields are checked.
        if (!super.equals(other)) return false

        other as CameraPreviewFrame

        if (!data.contentEquals(other.data)) return false
        if (cameraPreviewWidth != other.cameraPreviewWidth) return false
        if (cameraPreviewHeight != other.cameraPreviewHeight) return false
        if (cameraRotation != other.cameraRotation) return false
        if (cropRect != other.cropRect) return false

        return true
    }

    /**
     * Mixes in the byte content hash so frames equal by content also hash equally, as equals
     * requires.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + data.contentHashCode()
        result = 31 * result + cameraPreviewWidth
        result = 31 * result + cameraPreviewHeight
        result = 31 * result + cameraRotation
        result = 31 * result + cropRect.hashCode()
        return result
    }
}
