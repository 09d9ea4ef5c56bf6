package com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase

import android.util.Size

/** A camera output size as the sensor gives it (landscape) and as a portrait screen shows it. */
data class SurfaceSize(val landscape: Size) {
    val portrait: Size
        get() = Size(landscape.height, landscape.width)
}
