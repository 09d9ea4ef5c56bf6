/*
 * Connects the challenge video view's media player to a texture view's surface as soon as the
 * surface texture becomes available, so video frames render there.
 */
package com.quanenix.android.sdk.capture.ui.camera.view

import android.graphics.SurfaceTexture
import android.view.Surface
import com.app.sdk.flow.base.util.animation.SurfaceTextureListenerAdapter

internal class VideoSurfaceTextureListener(
    private val videoView: ChallengeVideoView
) : SurfaceTextureListenerAdapter() {

    override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
        super.onSurfaceTextureAvailable(surfaceTexture, width, height)
        // Each availability event wraps the texture in a new Surface, after the base adapter's
        // handler has run.
        videoView.mediaPlayer.setSurface(Surface(surfaceTexture))
    }
}
