/*
 * Shows the camera preview in a TextureView centered in a parent FrameLayout, laid out like the
 * surface-view variant. initialize creates the view, sizes it from the portrait preview size, and
 * replaces the parent's children. When the SurfaceTexture becomes available, it sets the buffer to
 * the landscape size and gives onReady a new Surface wrapping it. getBitmap and getCropRect use
 * the lateinit textureView, so initialize must come first.
 */
package com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.view

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout

import app.crypto.StringLookup

import timber.log.Timber.Forest
import app.client.mobile.core.shared.platform.util.CropRect
import app.client.mobile.core.shared.platform.util.CropRect.Companion.toOnfidoRectF
import com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.utils.size
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.SurfaceSize

internal class TextureViewPreview(
    private val parentView: FrameLayout,
    private val previewSurfaceSize: SurfaceSize,
    private val previewViewHelper: PreviewViewHelper,
) : PreviewSurface {

    private lateinit var textureView: TextureView

    override fun getBitmap(width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Copies the view's current content into the given bitmap, scaled to its size, and returns
        // it. If no texture is available, the bitmap comes back unchanged.
        return textureView.getBitmap(bitmap)
    }

    override fun getCropRect(): CropRect {
        // Calculate the % of the surfaces to crop
        return previewViewHelper.calculateCropRect(
            parentView = parentView.toOnfidoRectF(),
            surfaceView = textureView.toOnfidoRectF()
        )
    }

    override fun initialize(onReady: (Surface) -> Unit) {
        textureView = TextureView(parentView.context)
        val size = previewViewHelper.calculateSizeForCenterCrop(
            previewSurfaceSize = previewSurfaceSize.portrait,
            parentViewSize = parentView.size()
        )
        textureView.layoutParams = FrameLayout.LayoutParams(
            size.width,
            size.height,
            Gravity.CENTER
        )
        // Clearing the parent first leaves this texture view as its only child, so repeated
        // initialize calls replace the preview rather than add to it.
        parentView.removeAllViews()
        parentView.addView(textureView)
        // onSurfaceTextureAvailable fires only after the view is attached to a
        // hardware-accelerated window, so onReady is called later, not during initialize.
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                Forest.d(StringLookup.decrypt("9506") + width + StringLookup.decrypt("9507") + height)

                val outputSize = previewSurfaceSize.landscape
                surface.setDefaultBufferSize(
                    outputSize.width,
                    outputSize.height
                )
                // Each time the texture becomes available, a new Surface is wrapped around it and
                // handed on, and this class keeps no reference to it.
                onReady(Surface(surface))
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                Forest.d(StringLookup.decrypt("9511") + width + StringLookup.decrypt("9512") + height)
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                Forest.d(StringLookup.decrypt("9509"))
                // Returning true lets the TextureView release the SurfaceTexture itself once this
                // callback returns.
                return true
            }

            // Called for every frame drawn into the texture, so this logs once per preview frame.
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                Forest.d(StringLookup.decrypt("9514"))
            }
        }
    }
}
