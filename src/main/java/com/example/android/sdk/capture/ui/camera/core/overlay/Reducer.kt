package com.example.android.sdk.capture.ui.camera.core.overlay

/** A function that returns a new state object from the previous state. */
internal fun interface Reducer {
    /**
     * Builds a new state from the old one and leaves the old state unchanged, as SetOverlayImage
     * does with copy.
     */
    fun reduce(oldState: OverlayPresenterState): OverlayPresenterState
}

internal typealias StateReducer = Reducer
