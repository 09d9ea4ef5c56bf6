/*
 * Moves a rectangle into the coordinate space of a cropped, zoomed preview region.
 */
package com.dallavex.android.sdk.internal.detector.rectangle

import app.client.mobile.core.shared.platform.util.CropRect
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker
import com.privabex.android.sdk.capture.internal.camera.PreviewFrame

@TrackingMarker
internal class RectCropMapper {

    @Suppress("DEPRECATION")
    internal operator fun invoke(
        rectF: CropRect,
        cropRect: PreviewFrame.CropRegion
    ): CropRect {
        // Each edge first has the crop offset for its axis subtracted and is then scaled by
        // zoomFactor; a left edge of 150 with horizontal offset 100 and zoom 2 becomes 100.
        return cropRect.zoomFactor.let { zoomFactor ->
            rectF.run {
                CropRect(
                    left = (left - cropRect.horizontalOffset.toFloat()) * zoomFactor,
                    top = (top - cropRect.verticalOffset.toFloat()) * zoomFactor,
                    right = (right - cropRect.horizontalOffset.toFloat()) * zoomFactor,
                    bottom = (bottom - cropRect.verticalOffset.toFloat()) * zoomFactor
                )
            }
        }
    }
}
