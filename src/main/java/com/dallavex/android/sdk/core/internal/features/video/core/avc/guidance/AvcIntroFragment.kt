/*
 * Shows the intro screen for active video capture: a guidance video, a disclaimer, and a next
 * button that logs an analytics event and asks the parent-scoped host view model to show the
 * permission step. Dependencies are injected in onAttach from the parent fragment's component, so
 * they are ready before onViewCreated uses them. All Rx subscriptions go into one
 * CompositeDisposable, which is cleared in onDestroyView before the video view is released and the
 * binding dropped.
 */
package com.dallavex.android.sdk.core.internal.features.video.core.avc.guidance

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

import com.dallavex.android.sdk.core.R

import com.app.sdk.flow.base.util.plusAssign
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import timber.log.Timber
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore
import com.quanenix.sdk.capture.core.ui.flow.face.core.analytics.FaceScreens
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcComponentHost
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcHostViewModel
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.GuidanceVideoViewModel
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.GuidanceVideoViewModel.GuidanceVideoState
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.o7772a2e2.fc3113f62.ActiveVideoCaptureRepository
import com.quanenix.android.sdk.capture.ui.camera.view.ChallengeVideoView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.IntroBinding

internal class AvcIntroFragment : Fragment(R.layout.onfido_avc_fragment_intro) {
    /**
     * Non-null only between onViewCreated and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: IntroBinding? = null
    private val binding
        get() = _binding!!

    @Inject
    lateinit var activeVideoCaptureRepository: ActiveVideoCaptureRepository
    @Inject
    lateinit var analytics: AnalyticsStore
    @Inject
    lateinit var guidanceVideoViewModel: GuidanceVideoViewModel
    @Inject
    lateinit var schedulersProvider: SchedulerProvider
    /**
     * The parent fragment is the owner, so every fragment that asks with the same parent gets this
     * same instance.
     */
    private val avcHostViewModel: AvcHostViewModel by viewModels({ requireParentFragment() })

    private val disposable = CompositeDisposable()

    private fun setupNextButton() = binding.btNext.setOnClickListener {
        analytics.track(FaceScreens.FaceActionStart)
        avcHostViewModel.showPermission()
    }

    private fun setupDisclaimer() {
        // Audio enabled selects the camera-and-audio disclaimer; otherwise the plain one is shown.
        @StringRes val disclaimerRes = when {
            avcHostViewModel.audioEnabled -> R.string.onfido_avc_intro_disclaimer_camera_and_audio_on
            else -> R.string.onfido_avc_intro_disclaimer
        }

        requireView().findViewById<TextView>(R.id.introDisclaimerView).text = getString(disclaimerRes)
    }

    private fun deleteVideoFiles() {
        // Runs on the io scheduler; success is ignored and errors are only logged, so a failed
        // delete does not block the screen.
        disposable += activeVideoCaptureRepository
            .deleteVideoFiles()
            .subscribeOn(schedulersProvider.io)
            .subscribe({}, { Timber.e(it) })
    }

    private fun showVideoError() = with(binding.videoView) {
        setLoading(false)
        setError(R.string.onfido_video_intro_error_network)
    }

    private fun handleVideoState(state: GuidanceVideoState) {
        // Dismissed is shown as the same network error as a failed state stream.
        when (state) {
            is GuidanceVideoState.Loading -> binding.videoView.setLoading(true)
            is GuidanceVideoState.Ready -> binding.videoView.setVideoUrl(state.videoPath)
            is GuidanceVideoState.Dismissed -> showVideoError()
        }
    }

    private fun observeGuidanceState() {
        // There is no observeOn here, so handlers run on whichever thread emits the state. A
        // stream error shows the video error.
        disposable += guidanceVideoViewModel.state
            .subscribe({ handleVideoState(it) }, { showVideoError() })
    }

    private fun setupVideo() {
        // The observer is attached before the first loadVideo call at the end of this method, so
        // state produced by that load is handled.
        observeGuidanceState()
        with(binding.videoView) {
            setAspectRatio(ChallengeVideoView.AspectRatio.RATIO_AVC_INTRO)
            // Reload the guidance video when the user retries after an error
            setListener { guidanceVideoViewModel.loadVideo() }
        }
        guidanceVideoViewModel.loadVideo()
    }

    override fun onAttach(context: Context) {
        // Fails with a cast error if the parent fragment is missing or does not implement
        // AvcComponentHost.
        super.onAttach(context)
        (parentFragment as AvcComponentHost).getAvcComponent().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = IntroBinding.bind(view)
        setupNextButton()
        setupVideo()
        setupDisclaimer()
        analytics.track(FaceScreens.FaceScreenStart)
        // Runs each time the view is created, not just once per fragment instance.
        deleteVideoFiles()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear, unlike dispose, leaves the container usable, so a recreated view can add new
        // subscriptions in onViewCreated.
        disposable.clear()
        guidanceVideoViewModel.clear()
        with(binding.videoView) {
            release()
            clearListener()
        }
        // Nulled last because the steps above still read binding.
        _binding = null
    }

    companion object {
        internal fun createInstance(): AvcIntroFragment = AvcIntroFragment()
    }
}
