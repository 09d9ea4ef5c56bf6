/*
 * Shows a confirmation screen whose next button swaps in a FilePathScreen for a file path passed
 * in as a fragment argument. The swap goes through the navigator of a view model that it shares
 * with the parent fragment. createInstance stores the path in the arguments bundle under a key
 * from StringLookup, and the lazy filePath reads it back under the same lookup. onAttach injects
 * dependencies from the parent's component, so analytics is set before onViewCreated tracks an
 * event.
 */
package com.dallavex.android.sdk.capture.internal.ui.face.capture.avc.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import javax.inject.Inject

import app.crypto.StringLookup

import com.dallavex.android.sdk.capture.R
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore
import com.quanenix.sdk.capture.core.ui.flow.face.core.analytics.FaceScreens
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcComponentHost
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcHostViewModel
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.FilePathScreen
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.AvcConfirmationBinding

internal class AvcConfirmationFragment : Fragment(R.layout.onfido_avc_fragment_confirmation) {
    @Inject
    lateinit var analytics: AnalyticsStore

    // The view model is scoped to the parent host fragment
    private val avcHostViewModel: AvcHostViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * This is read on first use, after the arguments are attached. The !! throws if no string is
     * stored under the key, for example when the fragment was not built through createInstance.
     */
    private val filePath: String by lazy {
        requireArguments().getString(StringLookup.lookupSecureString("9242"))!!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This throws if the parent is missing or is not an AvcComponentHost. Injecting here,
        // before any view exists, is what lets onViewCreated and the click handler use analytics.
        val component = (parentFragment as AvcComponentHost).avcComponent
        component.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = AvcConfirmationBinding.bind(view)
        binding.bindNextButton()
        analytics.track(FaceScreens.FaceScreenLoading)
    }

    private fun AvcConfirmationBinding.bindNextButton() {
        btNext.setOnClickListener { onNextClick(this@AvcConfirmationFragment, it) }
    }

    private fun onNextClick(fragment: AvcConfirmationFragment, t: View) {
        navigateNext(fragment, t)
    }

    private fun navigateNext(fragment: AvcConfirmationFragment, t: View) {
        // The current screen is replaced rather than stacked, and only then is FaceActionClose
        // tracked.
        fragment.avcHostViewModel.navigator.replace(FilePathScreen(fragment.filePath))
        fragment.analytics.track(FaceScreens.FaceActionClose)
    }

    companion object {
        private val KEY_FILE_PATH =
            StringLookup.lookupSecureString("9302")

        /**
         * Keeping the path in the arguments bundle lets it survive when the framework re-creates
         * the fragment.
         */
        internal fun createInstance(filePath: String) = AvcConfirmationFragment().apply {
            arguments = createBundle(filePath)
        }

        private fun createBundle(filePath: String) = Bundle().apply {
            putString(StringLookup.lookupSecureString("9242"), filePath)
        }
    }
}
