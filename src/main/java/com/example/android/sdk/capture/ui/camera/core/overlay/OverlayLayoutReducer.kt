/*
 * Reducer that wraps the given layout id in a new ConsumableEvent as the overlay layout field,
 * copying every other field unchanged.
 */
package com.example.android.sdk.capture.ui.camera.core.overlay

import com.example.android.sdk.core.document.analysis.impl.service.ConsumableEvent

internal data class OverlayLayoutReducer(
    val overlayViewLayoutId: Int
) : StateReducer {
    override fun reduce(oldState: OverlayPresenterState) = oldState.copy(
        captureFrameOverlayLayoutRes = ConsumableEvent(overlayViewLayoutId)
    )
}
