/*
 * Uploads a recorded video file and passes the outcome to the flow that hosts this screen.
 * createInstance puts the file path in the arguments, onAttach injects dependencies from the
 * parent host, and onViewCreated observes the upload state and then starts the upload. On success
 * the upload artifact goes to the host view model shared with the parent; on failure the screen is
 * replaced by a retry destination that carries the same path.
 */
package com.example.android.sdk.capture.internal.flow.screens.capture.avc.upload

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.crypto.StringLookup
import java.io.File
import javax.inject.Inject
import javax.inject.Provider
import com.example.android.sdk.capture.R
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcComponentHost
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcHostViewModel
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.UploadErrorDestination as RetryDestination

internal class AvcUploadFragment : Fragment(R.layout.onfido_avc_fragment_upload) {

    /**
     * Set by injection in onAttach, and the view model factory reads it, so the view model must
     * not be touched before attach.
     */
    @Inject
    lateinit var viewModelProvider: Provider<UploadViewModel>

    /**
     * Reads the argument that createInstance stores under the same lookup key; the !! throws on
     * first access if the fragment was built without it.
     */
    private val filePath: String by lazy {
        requireArguments().getString(StringLookup.lookup("9731"))!!
    }
    private val viewModel: UploadViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The viewModels delegate caches the created instance, so the provider is used
                // only when the store has no view model yet.
                return viewModelProvider.get() as T
            }
        }
    }

    // Shared with the parent fragment that hosts the flow.
    private val avcHostViewModel: AvcHostViewModel by viewModels(
        { requireParentFragment() }
    )

    /**
     * Casts the parent fragment, so placing this fragment under a parent that is not an
     * AvcComponentHost throws ClassCastException.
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
        // The observer is registered before upload is called so that the resulting state reaches
        // this screen, and it stops with the view lifecycle.
        viewModel.uploadResult.observe(viewLifecycleOwner) { onUploadResult(it) }
        // This runs on each view creation, so a recreated view calls upload again.
        viewModel.upload(File(filePath))
    }

    private fun onUploadResult(uploadResult: UploadViewModel.UploadState) {
        when (uploadResult) {
            is UploadViewModel.UploadState.Success -> avcHostViewModel.onVideoUploadSuccess(uploadResult.uploadArtifact)
            is UploadViewModel.UploadState.Failure -> avcHostViewModel.navigator.replace(RetryDestination(filePath))
            UploadViewModel.UploadState.Idle -> Unit
        }
    }

    companion object {

        private val KEY_FILE_PATH = StringLookup.lookup("9546")

        internal fun createInstance(filePath: String) = AvcUploadFragment().apply {
            arguments = bundleOf(StringLookup.lookup("9731") to filePath)
        }
    }
}
