/*
 * Acts as a function object that builds a new MediaPlayer on every call.
 */
package com.quanenix.android.sdk.capture.ui.camera.view

import android.media.MediaPlayer

internal object MediaPlayerFactory : () -> MediaPlayer {
    override fun invoke(): MediaPlayer = MediaPlayer()
}
