/*
 * Represents crop detection as either idle or found with one CropRect.
 */
package com.dallavex.android.sdk.internal.detector.rectangle

import app.client.mobile.core.shared.platform.util.CropRect

internal sealed class CropDetectionState {
    object Idle : CropDetectionState()

    data class Found(
        val rect: CropRect
    ) : CropDetectionState()
}
