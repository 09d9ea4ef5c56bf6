package com.dallavex.android.sdk.internal.detector.rectangle

import com.dallavex.android.sdk.internal.common.geometry.DetectionRect

internal sealed class CropDetectionState {
    /**
     * The state before any crop rect has been found.
     */
    object Idle : CropDetectionState()

    data class Found(
        val rect: DetectionRect
    ) : CropDetectionState()
}
