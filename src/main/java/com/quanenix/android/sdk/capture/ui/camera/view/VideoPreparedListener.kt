/*
 * Forwards MediaPlayer's prepared event, with the possibly null player, to the challenge video
 * view's onPrepared.
 */
package com.quanenix.android.sdk.capture.ui.camera.view

import android.media.MediaPlayer

internal class VideoPreparedListener(
    private val videoPlayer: ChallengeVideoView
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        videoPlayer.onPrepared(mp)
    }
}
