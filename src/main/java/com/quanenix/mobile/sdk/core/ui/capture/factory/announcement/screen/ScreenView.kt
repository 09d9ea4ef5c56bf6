package com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.component.CaptureComponent
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.LivenessChallenges
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.LivenessChallengesErrorBinding
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.LoadingView

/**
 * The liveness step's loading view: shown under the capture area while its [presenter] fetches the challenges, it
 * tells its listener the loading state (loading, ready with the challenges, hidden). A failed fetch shows the error
 * screen, whose reload fetches again and whose back goes to the listener.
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

    lateinit var presenter: ScreenPresenter

    private val loadingView = LoadingView(context).also { addView(it) }
    private var errorView: LivenessChallengesErrorBinding? = null
    private var listener: CaptureFeedbackListener? = null

    init {
        CaptureComponent.getInstance().createComponent().screenViewInjector().injectMembers(this)
    }

    fun setListener(listener: CaptureFeedbackListener) {
        this.listener = listener
    }

    /** Starts loading: the loading view shows, the listener hears [LivenessLoadingState.Loading], the presenter fetches. */
    fun fetchChallenges() {
        errorView?.let { removeView(it.root) }
        errorView = null
        loadingView.visibility = VISIBLE
        listener?.onChallengeLoadingViewStateChanged(LivenessLoadingState.Loading)
        presenter.fetchChallenges(this)
    }

    fun onChallengesLoaded(challenges: LivenessChallenges) {
        loadingView.visibility = GONE
        listener?.onChallengeLoadingViewStateChanged(LivenessLoadingState.ChallengesReady(challenges))
    }

    fun onChallengesError() {
        loadingView.visibility = GONE
        listener?.onChallengeLoadingViewStateChanged(LivenessLoadingState.Hidden)
        errorView = LivenessChallengesErrorBinding.inflate(LayoutInflater.from(context), this, true).apply {
            toolbar.setNavigationIcon(R.drawable.zuia_ic_arrow_back)
            toolbar.setNavigationOnClickListener { listener?.onChallengesErrorBackPressed() }
            reloadButton.setOnClickListener { fetchChallenges() }
        }
    }

    /** Keeps the view below [top], the bottom edge of the visible capture area. */
    fun setTopLimit(top: Float) {
        translationY = top
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.stop()
    }
}
