package com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.util.AttributeSet
import android.view.Surface
import android.widget.FrameLayout
import app.client.mobile.core.shared.platform.util.CropRect
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.SurfaceSize

/**
 * Hosts exactly one preview implementation, chosen by API level: SurfaceView-based via initialize,
 * TextureView-based via onStart. Accessing surface or cropRect before onReady has run throws, as
 * the lateinit fields are still unset.
 */
class PreviewView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Surface handed over by the current preview implementation.
     */
    private lateinit var backingSurface: Surface
    private lateinit var implementation: PreviewSurface
    private lateinit var previewSurfaceSize: SurfaceSize
    /**
     * Helper class. Provides methods to deal with cropping, scaling and transforming the Surfaceview
     * or TextureView
     */
    private val previewViewHelper = PreviewViewHelper()

    /**
     * Surface of the current preview implementation.
     */
    val surface: Surface
        get() = backingSurface

    /**
     * Crop rectangle of the current preview implementation.
     */
    val cropRect: CropRect
        get() = this.implementation.getCropRect()

    /**
     * Return a bitmap of the latest preview frame, sized to [targetRect].
     */
    fun getBitmap(targetRect: CropRect): Bitmap = this.implementation.getBitmap(targetRect.width().toInt(), targetRect.height().toInt())

    /**
     * Stores the preview size and, on the UI thread, sets up the SurfaceView based preview
     * unless the TextureView is to be used.
     */
    fun initialize(previewSurfaceSize: SurfaceSize, onReady: () -> Unit) {
        this.previewSurfaceSize = previewSurfaceSize

        // Posted so creation runs on the UI thread after attachment. On TextureView API levels
        // this does nothing, leaving setup to onStart.
        post { initSurfaceView(this, previewSurfaceSize, onReady) }
    }

    /**
     * On the UI thread, sets up the TextureView based preview if the TextureView is to be used.
     * [onReady] runs once its [Surface] is available.
     */
    fun onStart(onReady: () -> Unit) {
        // Reads previewSurfaceSize, so initialize must have been called first or the lateinit
        // access throws.
        post { preparePreviewVew(this, onReady) }
    }


    /**
     * The TextureView is used up to API 24 (N) and from API 34 (upside_down_cake) on,
     * the SurfaceView otherwise.
     */
    private fun shouldUseTextureView(): Boolean = Build.VERSION.SDK_INT <= Build.VERSION_CODES.N ||
        Build.VERSION.SDK_INT >= BUILD_VERSION_CODE_UPSIDE_DOWN_CAKE

    companion object {
        private const val BUILD_VERSION_CODE_UPSIDE_DOWN_CAKE = 34

        /**
         * Creates the SurfaceView based preview, unless the TextureView is to be used.
         */
        private fun initSurfaceView(previewView: PreviewView2, surfaceSize: SurfaceSize, onReady: () -> Unit) {
           // Mirrors the check in preparePreviewVew, so exactly one of the two paths creates an
           // implementation.
           if (!previewView.shouldUseTextureView()) {
               SurfaceViewPreview(previewView, surfaceSize, previewView.previewViewHelper)
                   .also { preview ->
                       preview.initialize { surface -> setSurface(previewView, surface);  onReady()  }
                   }.also {
                       previewView.implementation = it
                   }
           }
        }

        /**
         * Stores the [Surface] handed over by the preview implementation.
         */
        private fun setSurface(previewView: PreviewView2, surface: Surface) {
            // Set before onReady runs, so the callback can read surface.
            previewView.backingSurface = surface
        }


        private fun preparePreviewVew(previewView: PreviewView2, onReady: () -> Unit) {
            if (previewView.shouldUseTextureView()) {
                TextureViewPreview(previewView, previewView.previewSurfaceSize,  previewView.previewViewHelper)
                    .also { preview ->
                        preview.initialize { surface -> setSurface(previewView, surface); onReady.invoke() }
                    }.also {
                        previewView.implementation = it
                    }
            }
        }
    }
}
