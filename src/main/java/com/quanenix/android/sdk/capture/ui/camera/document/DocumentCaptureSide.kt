/*
 * Names the two document sides a capture can target, as singleton objects.
 */
package com.quanenix.android.sdk.capture.ui.camera.document

sealed class DocumentCaptureSide {
    object Front : DocumentCaptureSide()
    object Back : DocumentCaptureSide()
}
