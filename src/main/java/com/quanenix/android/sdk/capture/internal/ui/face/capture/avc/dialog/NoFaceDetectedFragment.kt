/*
 * Shows the screen for when no face was detected during capture and lets the user leave it with
 * one button. onAttach injects dependencies from the parent host's component before the view
 * exists, so analytics is ready when onViewCreated logs the screen view. The button logs an action
 * event and then leaves the screen through the navigator held by the view model shared with the
 * parent.
 */
package com.quanenix.android.sdk.capture.internal.ui.face.capture.avc.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.quanenix.android.sdk.capture.R
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.NoFaceDetectedBinding
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore
import com.quanenix.sdk.capture.core.ui.flow.face.core.analytics.FaceScreens
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcComponentHost
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcHostViewModel
import javax.inject.Inject

internal class NoFaceDetectedFragment : Fragment(R.layout.onfido_avc_fragment_no_face_detected) {
    /**
     * Set by the inject call in onAttach; reading it before then throws because it is lateinit.
     */
    @Inject
    lateinit var analytics: AnalyticsStore

    // The view model is shared with the parent host fragment.
    private val avcHostViewModel by viewModels<AvcHostViewModel>(ownerProducer = { requireParentFragment() })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as AvcComponentHost).avcComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is local rather than a field, so onDestroyView has no reference to clear.
        val binding = NoFaceDetectedBinding.bind(view)
        binding.bindStartButton()
        // Runs each time the view is created, so recreating the view logs the screen again.
        analytics.track(FaceScreens.FaceScreenCapture)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun NoFaceDetectedBinding.bindStartButton() {
        btStartRecording.setOnClickListener {
            analytics.track(FaceScreens.FaceActionCapture)
            // Navigation goes through the parent-scoped view model, so the host's navigator leaves
            // this screen.
            avcHostViewModel.navigator.exitCurrentScreen()
        }
    }

    companion object {
        internal fun createInstance(): NoFaceDetectedFragment = NoFaceDetectedFragment()
    }
}
