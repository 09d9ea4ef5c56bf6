/*
 * Abstraction over a camera preview view: supplies a drawable Surface once ready, copies frames to
 * bitmaps, and reports crop bounds.
 */
package com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.view

import android.graphics.Bitmap
import android.view.Surface

import app.client.mobile.core.shared.platform.util.CropRect

internal interface PreviewSurface {

    fun initialize(onReady: (Surface) -> Unit)

    fun getBitmap(width: Int, height: Int): Bitmap

    fun getCropRect(): CropRect
}
