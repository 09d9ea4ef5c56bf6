package com.example.android.sdk.capture.ui.camera.core.overlay

import com.example.android.sdk.core.document.analysis.impl.service.toStateValue

/** Sets the overlay image to the given drawable resource. */
internal data class SetOverlayImage(private val overlayImageRes: Int) : Reducer {
    /**
     * Only the overlay image changes; every other field is carried over unchanged by copy, and the
     * resource id is not checked here.
     */
    override fun reduce(oldState: OverlayPresenterState): OverlayPresenterState =
        oldState.copy(documentOverlayImageState = OverlayImageState.DrawableOverlay(overlayImageRes).toStateValue())
}
