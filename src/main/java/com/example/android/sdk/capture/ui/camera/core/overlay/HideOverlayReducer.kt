/*
 * Reducer that swaps only the overlay image state for a hide request carrying the given duration,
 * converted by toStateValue; other fields are copied.
 */
package com.example.android.sdk.capture.ui.camera.core.overlay

import com.example.android.sdk.core.document.analysis.impl.service.toStateValue

internal data class HideOverlayReducer(
    private val hideDurationMillis: Long
) : StateReducer {
    override fun reduce(oldState: OverlayPresenterState) = oldState.copy(
        documentOverlayImageState = OverlayImageState.HideOverlayImage(hideDurationMillis).toStateValue()
    )
}
