/*
 * Defines the sealed event type shared by Idle, capture requests and detection results.
 */
package com.example.android.sdk.capture.ui.camera.core.overlay

sealed interface ScanEvent {

    object Idle : ScanEvent
}

/**
 * Implementing ViewEvent means implementing ScanEvent, so both names are interchangeable.
 */
typealias ViewEvent = ScanEvent
