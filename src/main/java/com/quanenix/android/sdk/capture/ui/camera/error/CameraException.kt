/*
 * A runtime exception with a caller-supplied message, usable wherever a CaptureError is expected.
 */
package com.quanenix.android.sdk.capture.ui.camera.error

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
class CameraException(
    message: String
) : RuntimeException(message), CaptureError
