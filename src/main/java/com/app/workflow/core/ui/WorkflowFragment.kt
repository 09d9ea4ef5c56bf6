package com.app.workflow.core.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.client.mobile.core.shared.platform.util.listenFragmentResults
import app.crypto.StringLookup
import com.app.client.android.core.ui.document.screens.DocumentFragmentFactory
import com.app.sdk.flow.base.R
import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import com.app.sdk.flow.base.component.CaptureComponent
import com.app.sdk.flow.base.screen.CaptureResult
import com.app.sdk.flow.base.util.plusAssign
import com.dallavex.android.sdk.capture.internal.navigation.Screen
import com.dallavex.workflow.core.launcher.CaptureLauncher
import com.quanenix.android.sdk.capture.internal.navigation.manager.NavigationManagerHolder
import com.quanenix.android.sdk.capture.ui.poa.navigation.PoaStepResultData
import com.sdk.workflow.core.ui.state.CaptureState
import com.sdk.workflow.core.ui.state.ScanState
import com.sdk.workflow.core.ui.state.ToolbarConfig
import cynotix.nfde45359.u3c94f30d.p599e7ee7.di.DaggerWorkflowComponentViewModel
import cynotix.nfde45359.u3c94f30d.p599e7ee7.di.WorkflowComponentViewModel
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p599e7ee7.ui.payload.CountryFragmentFactory
import cynotix.nfde45359.workflow.core.ui.CaptureStepFlow
import cynotix.nfde45359.workflow.core.ui.CountrySelectStep
import cynotix.nfde45359.workflow.core.ui.DocumentTypeStep
import cynotix.nfde45359.workflow.core.ui.IntroScreenState
import cynotix.nfde45359.workflow.core.ui.NextStepScreen
import cynotix.nfde45359.workflow.core.ui.NfcScreenCommand
import cynotix.nfde45359.workflow.core.ui.RetryStep
import cynotix.nfde45359.workflow.core.ui.TitleTab
import cynotix.nfde45359.workflow.core.ui.VideoConfirmationStep
import cynotix.nfde45359.workflow.core.ui.VideoIntroScreen
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The workflow's screen: it runs the workflow's controller, shows the screens its processors
 * navigate to, hands the screens' results, the capture screens' results and its own start, stop and
 * back presses to the controller, launches the captures the controller asks for, and ends the flow
 * with the controller's result.
 */
internal class WorkflowFragment : Fragment(R.layout.fragment) {

    @Inject
    lateinit var captureLauncherFactory: CaptureLauncher.Factory

    @Inject
    lateinit var navigationManagerHolder: NavigationManagerHolder

    private val component: WorkflowComponentViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                DaggerWorkflowComponentViewModel.factory().create(CaptureComponent.getInstance().createComponent()) as T
        }).get(WorkflowComponentViewModel::class.java)
    }

    private val controller get() = component.workflowViewModel
    private lateinit var captureLauncher: CaptureLauncher
    private var screens: List<Screen> = emptyList()
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        captureLauncher = captureLauncherFactory.create(requireActivity().activityResultRegistry)
        lifecycle.addObserver(captureLauncher)
        childFragmentManager.listenFragmentResults(this, RESULT_KEYS) { requestKey, result ->
            stepResult(requestKey, result)?.let(controller::dispatchUIEvent)
        }
        requireActivity().onBackPressedDispatcher.addCallback(this) { onBackPressed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables += controller.oneOffUiEvents.subscribe(::onScanState)
        disposables += controller.toolbarState.subscribe(::showToolbar)
        disposables += captureLauncher.observeResult().subscribe { controller.dispatchUIEvent(CaptureState.Captured(it)) }
    }

    override fun onStart() {
        super.onStart()
        controller.dispatchUIEvent(CaptureState.Started)
    }

    override fun onResume() {
        super.onResume()
        navigationManagerHolder.setNavigationManager(childFragmentManager, R.id.container, onBackstackChanged = {
            screens = it
            controller.dispatchUIEvent(CaptureState.Backstack(it))
        }) { finishFlow(Activity.RESULT_CANCELED, false) }
    }

    override fun onPause() {
        navigationManagerHolder.removeNavigationManager()
        super.onPause()
    }

    override fun onStop() {
        controller.dispatchUIEvent(CaptureState.Finished)
        super.onStop()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /** A result ends the flow; anything else asks for a capture screen. */
    private fun onScanState(state: ScanState) {
        if (state is ScanState.Result) finishFlow(state.resultCode, state is ScanState.Result.Code) else captureLauncher.launchCaptureFlow(state)
    }

    private fun finishFlow(resultCode: Int, isSuccess: Boolean) {
        val activity = requireActivity()
        activity.setResult(resultCode, Intent().putExtra(StringLookup.lookupSecureString("9871"), CaptureResult(emptyList(), isSuccess)))
        activity.finish()
    }

    private fun showToolbar(toolbar: ToolbarConfig) {
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            title = toolbar.toolbarTitle
            setDisplayHomeAsUpEnabled(toolbar.showBackButton)
        }
    }

    /** Back on the first screen leaves the flow cancelled; elsewhere the controller decides. */
    private fun onBackPressed() {
        if (screens.filterNot { it is TitleTab }.size > 1) {
            controller.dispatchUIEvent(CaptureState.PendingBackstack(screens))
        } else {
            finishFlow(Activity.RESULT_CANCELED, false)
        }
    }

    /** What each screen's result means to the processor waiting for it; its value is kept under its request key. */
    @Suppress("DEPRECATION")
    private fun stepResult(requestKey: String, result: Bundle): CaptureState? = when (requestKey) {
        RetryStep.KEY_REQUEST, VideoIntroScreen.KEY_REQUEST -> CaptureState.StepResult.Retry
        IntroScreenState.KEY_REQUEST -> CaptureState.StepResult.Cancelled
        CaptureStepFlow.KEY_REQUEST -> CaptureState.StepResult.StepBundle(result.getSerializable(requestKey) as CaptureDataBundle)
        VideoConfirmationStep.KEY_REQUEST -> CaptureState.StepResult.ResultReady(result.getParcelable(requestKey)!!)
        NextStepScreen.KEY_REQUEST -> PoaStepResultData.getResult(result)?.let(CaptureState.StepResult::PoaStepResult)
        NfcScreenCommand.KEY_REQUEST -> CaptureState.StepResult.DocumentOutcome(result.getParcelable(requestKey)!!)
        CountrySelectStep.KEY_REQUEST -> CaptureState.StepResult.CountrySelected(CountryFragmentFactory.getResult(result))
        DocumentTypeStep.KEY_REQUEST -> when (val selection = DocumentFragmentFactory.getResult(result)) {
            is DocumentFragmentFactory.Args.Input -> CaptureState.StepResult.DocumentSelected(selection.documentType, selection.countryCode)
            // back on the selection's first screen: the workflow's own back press
            else -> { onBackPressed(); null }
        }
        else -> null
    }

    private companion object {
        val RESULT_KEYS = arrayOf(
            RetryStep.KEY_REQUEST, VideoIntroScreen.KEY_REQUEST, IntroScreenState.KEY_REQUEST, CaptureStepFlow.KEY_REQUEST,
            VideoConfirmationStep.KEY_REQUEST, NextStepScreen.KEY_REQUEST,
            NfcScreenCommand.KEY_REQUEST, CountrySelectStep.KEY_REQUEST, DocumentTypeStep.KEY_REQUEST,
        )
    }
}
