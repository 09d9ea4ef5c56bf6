package com.dallavex.android.sdk.internal.detector.rectangle

import com.dallavex.android.sdk.internal.common.geometry.DetectionRect
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
internal sealed class RectDetectionState {
    /**
     * The detected rect together with the inner and outer preview limits it was checked against.
     */
    data class Found(
        val rect: DetectionRect,
        val innerPreviewLimit: DetectionRect,
        val outerPreviewLimit: DetectionRect
    ) : RectDetectionState()

    /**
     * A single shared instance, so compare it by identity or with a when branch.
     */
    object NotFound : RectDetectionState()
}
