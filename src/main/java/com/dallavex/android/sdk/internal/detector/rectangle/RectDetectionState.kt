/*
 * Represents a rectangle detection attempt: either not found, or found with the rectangle plus
 * inner and outer preview limit rectangles.
 */
package com.dallavex.android.sdk.internal.detector.rectangle

import app.client.mobile.core.shared.platform.util.CropRect
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
internal sealed class RectDetectionState {
    data class Found(
        val rect: CropRect,
        val innerPreviewLimit: CropRect,
        val outerPreviewLimit: CropRect
    ) : RectDetectionState()

    object NotFound : RectDetectionState()
}
