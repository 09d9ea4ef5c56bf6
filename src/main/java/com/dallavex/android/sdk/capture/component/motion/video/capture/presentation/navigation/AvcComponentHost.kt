package com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.screen.result.CaptureResultFragment
import com.app.sdk.flow.base.screen.result.FailureReason
import com.app.sdk.flow.base.screen.steps.liveness.LivenessFlow
import com.app.platform.sdk.module.feature.permissions.PermissionsManager
import com.app.sdk.flow.base.util.plusAssign
import com.prilaren.core.data.source.applicant.model.DocumentFile
import com.quanenix.android.sdk.capture.component.active.video.capture.di.host.AvcHostComponent
import com.quanenix.android.sdk.core.ui.options.ApplicantOptions
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.parcelize.Parcelize
import timber.log.Timber

/**
 * The liveness (AVC) step: hosts its screens (intro, recording, confirmation, upload, and the no-face
 * and upload-error screens) in its container, moves between them on its navigator's commands, asks
 * for a video's permissions before the recording screen, and hands the uploaded video back to its flow.
 */
class AvcComponentHost : CaptureResultFragment(R.layout.onfido_avc_fragment_host) {

    internal lateinit var avcHostViewModelFactory: AvcHostViewModel.Factory

    internal lateinit var runtimePermissionsManager: PermissionsManager

    private var component: AvcHostComponent? = null

    /** The graph the host's screens inject themselves from. */
    @get:JvmName("avcComponent")
    internal val avcComponent: AvcHostComponent
        get() = component ?: checkNotNull(componentFactory) { "No liveness graph" }.create().also { component = it }

    internal fun getAvcComponent(): AvcHostComponent = avcComponent

    private val viewModel: AvcHostViewModel by viewModels()

    private val disposables = CompositeDisposable()

    private val permissionsRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.values.all { it }) viewModel.navigator.forward(CameraDestination)
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        object : AbstractSavedStateViewModelFactory(this, arguments) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                avcHostViewModelFactory.create(handle, true, javaClass.name) as T
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        avcComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navigationManagerHolder.setNavigationManager(childFragmentManager, R.id.fragmentContainerView) {
            publishResult(LivenessFlow.FlowResult.FailedResult(FailureReason.Cancelled))
        }
        if (savedInstanceState == null) viewModel.start()
        disposables += viewModel.result.subscribe(::onResult)
        disposables += viewModel.permissionRequests.subscribe {
            if (runtimePermissionsManager.hasPermissionsForCaptureType(CaptureType.VIDEO)) viewModel.navigator.forward(CameraDestination)
            else permissionsRequest.launch(PermissionsManager.permissionsFor(CaptureType.VIDEO))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        viewModel.navigationManagerHolder.removeNavigationManager()
    }

    private fun onResult(result: AvcHostResult) {
        // Opened by a workflow's motion task: the result goes back under the task's request key.
        val requestKey = arguments?.getString(ARG_REQUEST_KEY)
        if (requestKey != null) parentFragmentManager.setFragmentResult(requestKey, bundleOf(requestKey to result)) else publishFlowResult(result)
    }

    private fun publishFlowResult(result: AvcHostResult) = when (result) {
        is AvcHostResult.Success -> publishResult(LivenessFlow.FlowResult.UploadedResult(result.uploadedArtifact.id))
        is AvcHostResult.Failure -> {
            Timber.e(result.message)
            publishResult(LivenessFlow.FlowResult.FailedResult(FailureReason.Unknown))
        }
    }

    /** What the liveness step ends with. */
    sealed class AvcHostResult : Parcelable {
        @Parcelize
        class Success(val uploadedArtifact: DocumentFile) : AvcHostResult()

        @Parcelize
        class Failure(val message: String) : AvcHostResult()
    }

    internal companion object {
        /** Where hosts take their graph from: the SDK's object graph sets it when it is built. */
        var componentFactory: AvcHostComponent.Factory? = null

        private const val ARG_REQUEST_KEY = "request_key"

        /**
         * The host as a workflow's motion task opens it: its result goes back under [requestKey]. The
         * recording's options and the applicant are the SDK graph's; the host reads neither.
         */
        @Suppress("UNUSED_PARAMETER")
        fun createInstance(requestKey: String, options: ApplicantOptions, applicantId: String) =
            AvcComponentHost().apply { arguments = bundleOf(ARG_REQUEST_KEY to requestKey) }
    }
}
