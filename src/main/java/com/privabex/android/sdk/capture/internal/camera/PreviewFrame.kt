/*
 * Bundles a byte array with its width, height, rotation and crop region into one value, with no
 * processing of its own.
 */
package com.privabex.android.sdk.capture.internal.camera

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
class PreviewFrame(
    internal val data: ByteArray,
    internal val width: Int,
    internal val height: Int,
    internal val rotation: Int,
    internal val cropRect: CropRegion
) {
    /**
     * Zoom factor defaults to 1 and both offsets to 0, so only the preview width and height must
     * be given.
     */
    @TrackingMarker
    data class CropRegion(
        val zoomFactor: Float = 1f,
        val verticalOffset: Int = 0,
        val horizontalOffset: Int = 0,
        val previewWidth: Int,
        val previewHeight: Int
    )
}
