/*
 * Adapts a plain callback to MediaPlayer's seek-complete event, ignoring which player sought.
 */
package com.quanenix.android.sdk.capture.ui.camera.view

import android.media.MediaPlayer

internal class VideoSeekCompleteListener(private val function: () -> Unit) : MediaPlayer.OnSeekCompleteListener {
    override fun onSeekComplete(mp: MediaPlayer) {
        function()
    }
}
