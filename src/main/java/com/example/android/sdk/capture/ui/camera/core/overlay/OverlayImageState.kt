package com.example.android.sdk.capture.ui.camera.core.overlay

/**
 * Represents available states for the overlay image.
 */
sealed class OverlayImageState {

    object EmptyOverlayImage : OverlayImageState()

    /**
     * Hiding carries its animation length in milliseconds; EmptyOverlayImage is the state with no
     * image.
     */
    data class HideOverlayImage(val animationTimeMillis: Long) : OverlayImageState()

    data class DrawableOverlay(val documentDrawableRes: Int) : OverlayImageState()
}
