/*
 * Adapts a plain callback to MediaPlayer's completion event, ignoring which player finished.
 */
package com.quanenix.android.sdk.capture.ui.camera.view

import android.media.MediaPlayer

internal class VideoCompletionListener(private val function: () -> Unit) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        function()
    }
}
