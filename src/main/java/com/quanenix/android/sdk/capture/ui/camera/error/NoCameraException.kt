/*
 * A single shared runtime exception instance with a fixed message, also typed as a CaptureError.
 */
package com.quanenix.android.sdk.capture.ui.camera.error

import app.crypto.e5af144c2

object NoCameraException : RuntimeException(e5af144c2.o674f5fb7("14158")), CaptureError
