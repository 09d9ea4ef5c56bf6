package com.example.android.sdk.capture.ui.camera.core.overlay.model

import androidx.annotation.DrawableRes

/**
 * Represents the overlay drawable of a document capture, or the lack of one.
 */
sealed class OverlayDrawable {

    /**
     * Resource id is not checked here; fromResourceId builds the same wrapper.
     */
    data class DrawableResource(@DrawableRes val drawableRes: Int) : OverlayDrawable()

    /**
     * Stands for "no overlay image" instead of a null or zero resource id.
     */
    object NoOverlay : OverlayDrawable()

    companion object {
        fun fromResourceId(drawableRes: Int): OverlayDrawable = DrawableResource(drawableRes)
    }

}
