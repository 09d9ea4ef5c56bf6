/*
 * Adds a tap-to-toggle play/pause button to the challenge video view and reveals it after the
 * video has run for its reported length. Each tap checks the player's live playing state, and the
 * overridden pause and resume swap the button icon and accessibility text before handing off to
 * the base view. Once playback starts, a timer on the I/O scheduler waits out the duration, then
 * shows the button on the main thread.
 */
package com.quanenix.android.sdk.capture.ui.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.app.sdk.flow.base.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

internal class IntroVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ChallengeVideoView(context, attrs, defStyleAttr) {

    init {
        setupPlayButton()
    }

    private fun setupPlayButton() {
        // Toggles between playing and paused on each tap
        binding.videoPlayButton.setOnClickListener {
            if (mediaPlayer.isPlaying) {
                pause()
            } else {
                resume()
            }
        }
    }

    private fun showPlayButton() {
        binding.videoPlayButton.visibility = View.VISIBLE
    }

    private fun scheduleReveal(videoDuration: Int) {
        // A zero or negative duration schedules nothing, so the button's visibility is left
        // unchanged.
        if (videoDuration <= 0) return
        // For example, a 4000 ms video shows the button 4 s after start; the subscription is
        // stored in the inherited disposable field.
        disposable = Observable.timer(videoDuration.toLong(), TimeUnit.MILLISECONDS, Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { showPlayButton() }
            .subscribe()
    }

    override fun resume() {
        binding.videoPlayButton.run {
            setImageResource(R.drawable.onfido_video_pause)
            contentDescription = context.getString(R.string.onfido_video_intro_button_pause_accessibility)
        }
        super.resume()
    }

    override fun pause() {
        binding.videoPlayButton.run {
            setImageResource(R.drawable.onfido_video_play)
            contentDescription = context.getString(R.string.onfido_video_intro_button_play_accessibility)
        }
        super.pause()
    }

    override fun onStarted() {
        super.onStarted()
        scheduleReveal(mediaPlayer.duration)
    }
}
