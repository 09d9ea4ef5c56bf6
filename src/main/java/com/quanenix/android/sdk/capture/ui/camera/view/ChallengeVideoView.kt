package com.quanenix.android.sdk.capture.ui.camera.view

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import io.reactivex.rxjava3.disposables.Disposable
import com.app.sdk.flow.base.R

/**
 * Plays a guidance or challenge video from a local path on a texture, looping, in a fixed aspect
 * ratio; shows a spinner while the video loads and a message with a retry tap when it can't be had.
 */
open class ChallengeVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class AspectRatio(val width: Int, val height: Int) {
        RATIO_AVC_INTRO(4, 3),
        RATIO_SQUARE(1, 1),
    }

    /** The views of the video's layout. */
    class Binding(root: View) {
        val videoView: TextureView = root.findViewById(R.id.challengeVideoTexture)
        val videoPlayButton: ImageButton = root.findViewById(R.id.videoPlayButton)
        val videoLoading: ProgressBar = root.findViewById(R.id.videoLoading)
        val videoError: TextView = root.findViewById(R.id.videoError)
        val videoOverlay: View = root.findViewById(R.id.videoOverlay)
    }

    protected val binding = Binding(LayoutInflater.from(context).inflate(R.layout.challenge_video_view, this, true))

    internal var mediaPlayer: MediaPlayer = MediaPlayerFactory()
        private set

    internal var disposable: Disposable? = null

    private var aspectRatio = AspectRatio.RATIO_AVC_INTRO
    private var videoPath: String? = null
    private var prepared = false
    private var listener: (() -> Unit)? = null

    init {
        binding.videoView.surfaceTextureListener = VideoSurfaceTextureListener(this)
        binding.videoError.setOnClickListener { listener?.invoke() }
    }

    fun setAspectRatio(ratio: AspectRatio) {
        aspectRatio = ratio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = width * aspectRatio.height / aspectRatio.width
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        binding.videoView.layoutParams?.let(LayoutParamsSizer(width, height))
    }

    fun setLoading(loading: Boolean) {
        binding.videoLoading.visibility = if (loading) View.VISIBLE else View.GONE
        if (loading) binding.videoError.visibility = View.GONE
    }

    fun setError(@StringRes messageResId: Int) {
        binding.videoError.setText(messageResId)
        binding.videoError.visibility = View.VISIBLE
        binding.videoView.visibility = View.INVISIBLE
    }

    /** Plays the video at [path] from its start; a path already playing is left as it is. */
    fun setVideoUrl(path: String) {
        setLoading(false)
        binding.videoError.visibility = View.GONE
        binding.videoView.visibility = View.VISIBLE
        if (path == videoPath && prepared) return
        videoPath = path
        prepared = false
        mediaPlayer.reset()
        mediaPlayer.isLooping = true
        mediaPlayer.setOnPreparedListener(VideoPreparedListener(this))
        mediaPlayer.setOnCompletionListener(VideoCompletionListener { onStarted() })
        mediaPlayer.setDataSource(path)
        mediaPlayer.prepareAsync()
    }

    /** Dims the video behind an overlay, as the NFC screen shows it. */
    fun setVideoOverlay() {
        binding.videoOverlay.visibility = View.VISIBLE
    }

    /** [listener] runs when the user taps the error message to try again. */
    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun clearListener() {
        listener = null
    }

    internal fun onPrepared(mp: MediaPlayer?) {
        prepared = true
        mediaPlayer.setOnSeekCompleteListener(VideoSeekCompleteListener { onStarted() })
        mediaPlayer.start()
        onStarted()
    }

    /** Called each time the video starts playing from its beginning. */
    protected open fun onStarted() = Unit

    /** Plays the video loaded from its start again. */
    fun restartVideo() {
        if (prepared) mediaPlayer.seekTo(0)
    }

    open fun resume() {
        if (prepared && !mediaPlayer.isPlaying) mediaPlayer.start()
    }

    open fun pause() {
        if (prepared && mediaPlayer.isPlaying) mediaPlayer.pause()
    }

    fun release() {
        disposable?.dispose()
        prepared = false
        videoPath = null
        mediaPlayer.release()
        mediaPlayer = MediaPlayerFactory()
    }
}
