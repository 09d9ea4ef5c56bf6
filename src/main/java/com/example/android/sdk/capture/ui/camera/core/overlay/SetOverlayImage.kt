package com.example.android.sdk.capture.ui.camera.core.overlay

import app.sdk.document.scanner.camera.core.detection.presenter.util.wrapValue

/** Sets the overlay image to the given drawable resource. */
data class SetOverlayImage(private val overlayImageRes: Int) : Reducer {
    /**
     * Only the overlay image changes; every other field is carried over unchanged by copy, and the
     * resource id is not checked here.
     */
    override fun reduce(oldState: OverlayPresenterState): OverlayPresenterState =
        oldState.copy(overlayImage = wrapValue(OverlayImageState.DrawableOverlay(overlayImageRes)))
}
