/*
 * Shows an upload error screen inside an AVC host fragment and sends its two buttons to the host's
 * navigator. The parent must implement AvcComponentHost so that onAttach can inject analytics
 * before onViewCreated tracks the screen. The parent also owns the shared AvcHostViewModel. Its
 * navigator either goes back to ProcessingDestination or replaces this screen with a
 * FilePathScreen that carries the file path passed in through createInstance.
 */
package com.quanenix.android.sdk.capture.ui.camera.face.capture.avc.error

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import javax.inject.Inject
import com.quanenix.android.sdk.capture.R
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore
import com.quanenix.sdk.capture.core.ui.flow.face.core.analytics.FaceScreens
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcComponentHost
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcHostViewModel
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.FilePathScreen
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.ProcessingDestination
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.UploadErrorBinding
import app.crypto.StringLookup

internal class UploadErrorFragment : Fragment(R.layout.onfido_avc_fragment_upload_error) {

    // Owned by the parent fragment
    private val avcHostViewModel: AvcHostViewModel by viewModels({ requireParentFragment() })

    @Inject lateinit var analytics: AnalyticsStore

    /**
     * Injection has to happen here, before onViewCreated reads analytics; if the parent is not an
     * AvcComponentHost, the cast throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as AvcComponentHost).avcComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = UploadErrorBinding.bind(view)
        bindClickListeners(binding)
        analytics.track(FaceScreens.FaceScreenHelp)
    }

    private fun bindClickListeners(binding: UploadErrorBinding) {
        binding.retryUploadButton.setOnClickListener { onRetryUploadClicked() }
        binding.restartRecordingButton.setOnClickListener { onRestartRecordingClicked() }
    }

    /**
     * Read lazily on the first retry click, using the same lookup key that createInstance writes;
     * the !! throws if the fragment was built without that argument.
     */
    private val filePath: String
        by lazy { requireArguments().getString(StringLookup.lookup("9618"))!! }

    private fun onRestartRecordingClicked() {
        analytics.track(FaceScreens.FaceActionConfirm)
        avcHostViewModel.navigator.backTo(ProcessingDestination)
    }

    private fun onRetryUploadClicked() {
        analytics.track(FaceScreens.FaceActionSkip)
        // Passes the same file path on, so the retry works with the recording this screen was
        // created for.
        avcHostViewModel.navigator.replace(FilePathScreen(filePath))
    }

    companion object {
        private val KEY_FILE_PATH = StringLookup.lookup("9641")
        /**
         * Build instances through here so the arguments bundle holds the file path that filePath
         * expects.
         */
        internal fun createInstance(filePath: String) =
            UploadErrorFragment().apply {
                arguments = bundleOf(StringLookup.lookup("9618") to filePath)
            }
    }
}
