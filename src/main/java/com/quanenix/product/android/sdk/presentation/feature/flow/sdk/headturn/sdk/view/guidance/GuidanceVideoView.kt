package com.quanenix.product.android.sdk.presentation.feature.flow.sdk.headturn.sdk.view.guidance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import io.reactivex.rxjava3.disposables.Disposable

import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.GuidanceVideoViewModel
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.GuidanceVideoViewModel.GuidanceVideoState
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.HeadTurnAnimBinding

/**
 * The head-turn how-to animation: its video is fetched when the guidance is prepared and plays while
 * the view shows; a video that can't be had leaves the view hidden.
 */
internal class GuidanceVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = HeadTurnAnimBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var viewModel: GuidanceVideoViewModel
    private var disposable: Disposable? = null
    private var available = false
    private var showing = false

    fun initialize(viewModel: GuidanceVideoViewModel) {
        this.viewModel = viewModel
        disposable?.dispose()
        disposable = viewModel.state.subscribe(::onState)
    }

    /** Fetches the video. */
    fun prepare() {
        viewModel.fetchFlowVideo()
    }

    fun show() {
        showing = true
        updateVisibility()
        binding.videoView.resume()
    }

    fun hide() {
        showing = false
        updateVisibility()
        binding.videoView.pause()
    }

    fun onStop() {
        binding.videoView.pause()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
        binding.videoView.release()
    }

    private fun onState(state: GuidanceVideoState) {
        when (state) {
            GuidanceVideoState.Loading -> binding.videoView.setLoading(true)
            is GuidanceVideoState.Ready -> {
                available = true
                binding.videoView.setVideoUrl(state.videoPath)
            }
            GuidanceVideoState.Dismissed -> available = false
        }
        updateVisibility()
    }

    private fun updateVisibility() {
        visibility = if (showing && available) View.VISIBLE else View.GONE
    }
}
