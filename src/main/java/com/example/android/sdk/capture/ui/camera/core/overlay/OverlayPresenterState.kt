/*
 * Snapshot that reducers replace through copy; both frame fields stay null until a reducer sets
 * them, and the image starts as an empty-image event.
 */
package com.example.android.sdk.capture.ui.camera.core.overlay

import com.example.android.sdk.core.document.analysis.impl.service.ConsumableEvent

internal data class OverlayPresenterState(
    val captureFrameOverlayLayoutRes: ConsumableEvent<Int>? = null,
    val captureFrameState: ConsumableEvent<CaptureFrameState>? = null,
    val documentOverlayImageState: ConsumableEvent<OverlayImageState> = ConsumableEvent(OverlayImageState.EmptyOverlayImage)
)
