package com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.capture.record.viewmodel

import app.client.mobile.core.shared.platform.util.CropRect
import com.mobile.client.android.core.common.view.ViewSize

/** Where the oval the user puts their face in lies on the recording screen's preview. */
object ViewModelResult {
    private const val OVAL_WIDTH_SHARE = 0.7f
    private const val OVAL_HEIGHT_TO_WIDTH = 1.3f

    /** The oval's bounds: [OVAL_WIDTH_SHARE] of the preview's width, centred on the preview. */
    fun ovalRect(previewSize: ViewSize): CropRect {
        val width = previewSize.width * OVAL_WIDTH_SHARE
        val height = width * OVAL_HEIGHT_TO_WIDTH
        val left = (previewSize.width - width) / 2f
        val top = (previewSize.height - height) / 2f
        return CropRect(left, top, left + width, top + height)
    }
}
