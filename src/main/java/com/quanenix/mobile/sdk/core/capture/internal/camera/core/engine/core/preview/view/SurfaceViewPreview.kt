/*
 * Shows the camera preview in a SurfaceView centered inside a parent FrameLayout. initialize must
 * run first: it builds the view, sizes it from the portrait preview size and the parent size, and
 * replaces the parent's children. Once the holder's surface is created, it fixes the buffer to the
 * landscape size and passes that surface to onReady. getBitmap and getCropRect read the lateinit
 * surfaceView, so calling either before initialize throws. Frames are read back with PixelCopy,
 * and the crop rectangle comes from PreviewViewHelper using the parent and view bounds.
 */
package com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.view

import android.graphics.Bitmap
import android.view.Gravity
import android.view.PixelCopy
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import java.util.concurrent.CountDownLatch

import app.crypto.StringLookup

import timber.log.Timber.Forest
import app.client.mobile.core.shared.platform.util.CropRect
import app.client.mobile.core.shared.platform.util.CropRect.Companion.toOnfidoRectF
import com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.utils.size
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.SurfaceSize

internal class SurfaceViewPreview(
    private val parentView: FrameLayout,
    private val previewSurfaceSize: SurfaceSize,
    private val previewViewHelper: PreviewViewHelper,
) : PreviewSurface {

    private lateinit var surfaceView: SurfaceView

    override fun getBitmap(width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // If the surface is not created yet or is already destroyed, no copy is tried and the
        // caller gets a blank bitmap of the requested size.
        if (!surfaceView.holder.surface.isValid) return bitmap

        // PixelCopy is asynchronous and answers on the view's (main) thread: the caller, on a
        // background thread, waits for it so the bitmap holds the frame. A failed copy is only
        // logged and leaves the bitmap blank.
        val copied = CountDownLatch(1)
        PixelCopy.request(
            surfaceView,
            bitmap,
            { handlePixelCopyResult(it); copied.countDown() },
            surfaceView.handler
        )
        copied.await()
        return bitmap
    }

    override fun getCropRect(): CropRect {
        // Calculate the % of the surfaces to crop
        return previewViewHelper.calculateCropRect(
            parentView = parentView.toOnfidoRectF(),
            surfaceView = surfaceView.toOnfidoRectF()
        )
    }

    override fun initialize(onReady: (Surface) -> Unit) {
        surfaceView = SurfaceView(parentView.context)
        // Together with Gravity.CENTER below, this size centers the view in the parent, so any
        // part larger than the parent overflows equally on each side.
        val size = previewViewHelper.calculateSizeForCenterCrop(
            previewSurfaceSize = previewSurfaceSize.portrait,
            parentViewSize = parentView.size()
        )
        surfaceView.layoutParams = FrameLayout.LayoutParams(
            size.width,
            size.height, Gravity.CENTER
        )
        // Clearing the parent first leaves only this preview in it, so a repeated initialize does
        // not stack views.
        parentView.removeAllViews()
        parentView.addView(surfaceView)
        // The surface exists only after the view is attached, so surfaceCreated fires later, on
        // the main thread, not during this call.
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                Forest.d(
                    StringLookup.decrypt("9480") + surfaceView.width +
                        StringLookup.decrypt("9482") + surfaceView.height
                )

                // The buffer takes the landscape dimensions while the view was laid out with the
                // portrait ones, and the buffer is scaled into the view's bounds when shown.
                val outputSize = previewSurfaceSize.landscape
                holder.setFixedSize(
                    outputSize.width,
                    outputSize.height
                )

                // surfaceCreated can run again if the surface is destroyed and recreated, and
                // onReady is then called again with the new surface.
                onReady(holder.surface)
            }

            // Size changes, including the one caused by setFixedSize, are only logged and do not
            // call onReady again.
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                Forest.d(StringLookup.decrypt("9477") + width + StringLookup.decrypt("9478") + height)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                Forest.d(StringLookup.decrypt("9485"))
            }
        })
    }

    /**
     * Receives PixelCopy's status code. SUCCESS is logged on its own, and any other code is logged
     * with its value.
     */
    private fun handlePixelCopyResult(result: Int) {
        if (result == PixelCopy.SUCCESS) {
            Forest.d(StringLookup.decrypt("9494"))
        } else {
            Forest.d(StringLookup.decrypt("9495") + result)
        }
    }
}
