package com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen

import android.content.Context
import android.widget.FrameLayout
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.LivenessChallenges
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.LoadingView

/**
 * The liveness step's loading view: shown under the capture area while the challenges load, it
 * tells its listener the loading state (loading, ready with the challenges, hidden).
 */
class ScreenView(context: Context) : FrameLayout(context) {

    sealed class LivenessLoadingState {
        object Loading : LivenessLoadingState()
        object Hidden : LivenessLoadingState()
        class ChallengesReady(val livenessChallengesViewModel: LivenessChallenges) : LivenessLoadingState()
    }

    interface CaptureFeedbackListener {
        fun onChallengeLoadingViewStateChanged(screenState: LivenessLoadingState)
        fun onChallengesErrorBackPressed()
    }

    private val loadingView = LoadingView(context).also { addView(it) }
    private var listener: CaptureFeedbackListener? = null

    fun setListener(listener: CaptureFeedbackListener) {
        this.listener = listener
    }

    /** Starts loading: the loading view shows and the listener hears [LivenessLoadingState.Loading]. */
    fun fetchChallenges() {
        loadingView.visibility = VISIBLE
        listener?.onChallengeLoadingViewStateChanged(LivenessLoadingState.Loading)
    }

    /** Keeps the view below [top], the bottom edge of the visible capture area. */
    fun setTopLimit(top: Float) {
        translationY = top
    }
}
