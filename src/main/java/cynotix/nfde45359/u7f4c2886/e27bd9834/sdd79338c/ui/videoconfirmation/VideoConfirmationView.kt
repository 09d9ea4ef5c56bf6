/*
 * Shows a recorded video in a tappable layout, drawing frames from one lazily created MediaPlayer
 * onto the inflated video view, with the image mirrored. The caller sets a listener, then calls
 * setVideoPath and prepare. Once the player is prepared, it seeks just past the start so a first
 * frame appears as a thumbnail. Taps toggle play and pause, and fade the play overlay in or out.
 * Completion rewinds the video, and stop or release end playback. Player events reach the caller
 * only through the optional VideoListener.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.videoconfirmation

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.app.sdk.flow.base.R
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.VideoViewBinding
import com.app.sdk.flow.base.util.animation.SurfaceTextureListenerAdapter
import com.app.sdk.flow.base.util.setContentDescription
import com.app.sdk.flow.base.util.animateAlpha as changeAlpha

internal class VideoConfirmationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Inflated into this layout before init runs, because init and every later callback read views
     * from it.
     */
    private val binding = VideoViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.videoView.surfaceTextureListener = object : SurfaceTextureListenerAdapter() {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // Until the texture exists the player has no output surface. Wrapping the texture
                // in a Surface lets decoded frames draw onto the view.
                mediaPlayer.setSurface(Surface(surface))
            }
        }
        // -1f flips the x axis so the video is shown mirrored
        binding.videoView.scaleX = -1f

        // The whole layout is the tap target, not only the play overlay.
        setOnClickListener { togglePlayback(binding) }

        setAccessibilityLabels(R.string.onfido_video_confirmation_video_accessibility, R.string.onfido_video_confirmation_button_play_and_pause_accessibility)
    }

    companion object {
        // Delay before seeking to the first frame so that it is shown as a thumbnail.
        private const val THUMBNAIL_DRAW_DELAY_MS = 200L
    }

    /**
     * Stays null until setListener is called. Every callback uses a safe call, so events that
     * happen before then are dropped.
     */
    private var listener: VideoListener? = null
    /**
     * Reads the player's playback position in milliseconds.
     */
    val currentTimestamp: Int get() = mediaPlayer.currentPosition
    val isPlaying: Boolean get() = mediaPlayer.isPlaying

    /**
     * Built on first access, which comes from a later call such as setVideoPath or the surface
     * callback. Declaring it below init is fine, because init only touches it inside callbacks.
     */
    private val mediaPlayer: MediaPlayer by lazy {
        MediaPlayer().apply {
            setOnVideoSizeChangedListener { _, mVideoWidth, mVideoHeight ->
                adjustVideoSize(mVideoWidth, mVideoHeight)
            }
            // Rewinding to 0 and showing the overlay again means the next tap replays the video
            // from the start.
            setOnCompletionListener {
                listener?.onVideoFinished()
                seekTo(0)
                binding.play.changeAlpha(1f)
            }
            setOnPreparedListener {
                scheduleFirstFrame()
            }
            // Returning true marks the error as handled, so MediaPlayer does not also invoke the
            // completion listener.
            setOnErrorListener { _, _, _ ->
                listener?.onVideoError()
                true
            }
            setScreenOnWhilePlaying(true)
        }
    }

    fun setListener(listener: VideoListener) {
        this.listener = listener
    }

    /**
     * A failure is reported through the listener rather than thrown, so set the listener first or
     * the error is lost.
     */
    fun setVideoPath(path: String) {
        try {
            mediaPlayer.setDataSource(path)
        } catch (e: Exception) {
            listener?.onVideoError()
        }
    }

    /**
     * Prepares without blocking, and must follow setVideoPath. The prepared callback then
     * schedules the thumbnail seek.
     */
    fun prepare() = mediaPlayer.prepareAsync()

    fun release() {
        mediaPlayer.stop()
        // The completion callback is detached before release. After release this player cannot be
        // used again.
        mediaPlayer.setOnCompletionListener(null)
        mediaPlayer.release()
    }

    private fun adjustVideoSize(mVideoWidth: Int, mVideoHeight: Int) {
        val containerWidth = binding.videoView.width
        val containerHeight = binding.videoView.height
        val ratio = mVideoWidth.toFloat() / mVideoHeight

        val layoutParams = binding.videoView.layoutParams
        // keep the container height and derive the width from the video's aspect ratio
        if (ratio > containerWidth.toFloat() / containerHeight) {
            layoutParams.width = (containerHeight * ratio).toInt()
        } else {
            layoutParams.width = (ratio * containerHeight).toInt()
        }
        layoutParams.height = containerHeight

        binding.videoView.layoutParams = layoutParams
    }

    /**
     * The player's current state picks the branch. The overlay is opaque while paused and
     * transparent while playing.
     */
    private fun togglePlayback(binding: VideoViewBinding) = when {
        mediaPlayer.isPlaying -> {
            binding.play.changeAlpha(1f)
            mediaPlayer.pause()
            listener?.onVideoPaused()
        }
        else -> {
            binding.play.changeAlpha(0f)
            mediaPlayer.start()
            listener?.onVideoStarted()
        }
    }

    private fun scheduleFirstFrame() {
        // Posted on the view's message queue and run 200 ms after preparation finishes.
        binding.videoView.postDelayed(::showFirstFrame, THUMBNAIL_DRAW_DELAY_MS)
    }

    // Force redisplay of the first frame with content.
    private fun showFirstFrame() {
        try {
            mediaPlayer.seekTo(1)
        } catch (e: IllegalStateException) {
            // Ignore the exception if the player is in a state that does not allow seeking.
        }
    }

    private fun setAccessibilityLabels(videoAccessibilityDescription: Int, playAndPauseButtonAccessibilityDescription: Int) {
        with(binding.videoView) {
            setContentDescription(videoAccessibilityDescription)
            // Gives the click action a spoken label, so screen readers announce it as play and
            // pause.
            ViewCompat.setAccessibilityDelegate(binding.videoView, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    val actionLabel = host.context.getString(playAndPauseButtonAccessibilityDescription)
                    info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, actionLabel))
                }
            })
        }
    }

    fun stop() {
        // After stop, MediaPlayer must be prepared again before it can play. The overlay is reset
        // at once, without animation.
        if (mediaPlayer.isPlaying) mediaPlayer.pause()
        mediaPlayer.stop()
        binding.play.alpha = 1f
    }
}
