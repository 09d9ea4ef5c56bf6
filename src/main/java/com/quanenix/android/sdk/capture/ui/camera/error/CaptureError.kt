/*
 * Sealed marker type, so `when` expressions can match exhaustively on capture failure kinds
 * declared beside it.
 */
package com.quanenix.android.sdk.capture.ui.camera.error

sealed interface CaptureError
