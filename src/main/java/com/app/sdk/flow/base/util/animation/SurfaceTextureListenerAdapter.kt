package com.app.sdk.flow.base.util.animation

import android.graphics.SurfaceTexture
import android.view.TextureView

/** A texture listener that does nothing: subclasses override only the callbacks they need. */
open class SurfaceTextureListenerAdapter : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) = Unit

    override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) = Unit

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) = Unit
}
