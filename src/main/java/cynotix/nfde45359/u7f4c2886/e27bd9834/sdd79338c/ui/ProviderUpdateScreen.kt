package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alrodor.android.sdk.capture.ui.bulletedmessage.BulletedMessageFragment
import com.app.client.android.core.ui.document.screens.DocumentFragmentFactory
import com.app.sdk.flow.CoreComponent
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.ExitCode
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.component.CaptureComponent
import com.app.sdk.flow.base.nfc.NfcArguments
import com.app.sdk.flow.base.screen.GraphInjector
import com.app.sdk.flow.base.util.CountryCode
import com.app.sdk.flow.base.util.ProgressDialog
import com.dallavex.android.sdk.core.ui.screens.nfc.NfcProperties
import com.example.android.sdk.core.ui.bulletedmessage.Presenter.BulletedMessageViewState.BulletedMessageStep.BulletedMessageIndexedStep
import com.example.android.sdk.core.ui.consent.UserConsentHost
import com.example.android.sdk.core.ui.options.BulletedMessageOptions
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ChallengeGroup
import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import cynotix.nfde45359.app.client.feature.ui.presenter.PresenterView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ba693a451.NavigationTarget
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FlowAction
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.MotionCaptureOptions
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.WelcomeOptions

/**
 * The classic flow's screen: [FlowPresenter], made from the SDK's graph for the graph's config (the host builds the
 * graph first, as FlowActivity does), shows each step here, and the step screens report to it as their
 * [NextActionListener]. It finishes with the flow's captures ([RESULT_OK]), or with the [ExitCode] it was left with.
 */
internal class ProviderUpdateScreen : AppCompatActivity(), FlowView, NextActionListener {

    private lateinit var presenter: FlowPresenter
    private var loading: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        supportFragmentManager.registerFragmentLifecycleCallbacks(GraphInjector, true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment)
        val graph = CaptureComponent.getInstance().createComponent()
        presenter = graph.flowPresenterFactory().create(graph.onfidoConfig())
        presenter.setup(this, savedInstanceState?.getParcelable(KEY_STATE))
        supportFragmentManager.setFragmentResultListener(KEY_CONSENT, this) { _, result ->
            UserConsentHost.getResult(result)?.let(presenter::onUserConsentResult)
        }
        supportFragmentManager.setFragmentResultListener(KEY_DOCUMENT, this) { _, result ->
            DocumentFragmentFactory.getResult(result)?.let(presenter::onRestrictedDocumentSelectionResult)
        }
        onBackPressedDispatcher.addCallback(this) { presenter.onBackPressed() }
        presenter.initFlow(isRestoringState = savedInstanceState != null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_STATE, presenter.getState())
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) presenter.removeLoggerTree()
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    override fun onNext() = presenter.nextAction()

    override fun onPrevious() = presenter.onBackPressed()

    override fun setTitle(title: String) = super.setTitle(title)

    override fun restoreToolbar() = Unit

    override fun showWelcomeScreen(options: WelcomeOptions, direction: NavigationTarget) {
        val steps = options.flowSteps.mapNotNull { WELCOME_STEPS[it.action] }.distinct()
        show(BulletedMessageFragment.createInstance(BulletedMessageOptions(
            R.string.welcome_title, R.string.welcome_subtitle, R.string.welcome_list_header,
            steps.mapIndexed { index, text -> BulletedMessageIndexedStep(index + 1, text) }, R.string.welcome_next,
        )))
    }

    override fun showUserConsentScreen(direction: NavigationTarget) = show(UserConsentHost.createInstance(KEY_CONSENT))

    override fun showDocumentTypeSelection(countryCode: CountryCode?, direction: NavigationTarget) =
        show(DocumentFragmentFactory.createInstance(countryCode, KEY_DOCUMENT))

    override fun onDocumentCaptureBackPressed(countryCode: CountryCode?) = presenter.onDocumentCaptureCameraBackPressed(countryCode)

    override fun showFinalScreen(direction: NavigationTarget) = show(PresenterView.createInstance())

    override fun showWorkflowFragment(workflowConfig: CoreComponent?) {
        workflowConfig?.let { show(it.createFragment()) }
    }

    // The capture, liveness, motion, NFC, PoA and message steps' screens don't hand back what the flow takes yet.
    private fun notJoined(step: String): Nothing = throw IllegalStateException("the classic flow's $step step is not joined")

    override fun showDocumentCapture(isFrontSide: Boolean, captureBundle: CaptureDataBundle, nfcArguments: NfcArguments) = notJoined("document capture")

    override fun showPermissionRequest(captureDataBundle: CaptureDataBundle, flowStepDirection: NavigationTarget) = notJoined("permission")

    override fun showCaptureFaceMessage(direction: NavigationTarget) = notJoined("selfie intro")

    override fun showFaceCapture(documentType: DocumentType?) = notJoined("selfie")

    override fun showCaptureLivenessMessage(showIntroVideo: Boolean, direction: NavigationTarget) = notJoined("video intro")

    override fun showVideoCaptureStep() = notJoined("video")

    override fun showCaptureLivenessConfirmation(
        direction: NavigationTarget,
        videoFilePath: String,
        livenessPerformedChallenges: ChallengeGroup,
        showConfirmationVideo: Boolean,
    ) = notJoined("video confirmation")

    override fun showMotionFlow(options: MotionCaptureOptions?, flowStepDirection: NavigationTarget, applicantUuid: String) =
        notJoined("motion")

    override fun showProofOfAddressFlow(direction: NavigationTarget) = notJoined("proof of address")

    override fun showNfcHostFragment(
        documentType: DocumentType?,
        countryCode: CountryCode?,
        nfcProperties: NfcProperties,
        direction: NavigationTarget,
    ) = notJoined("NFC")

    override fun showMessage(title: String, message: String?, direction: NavigationTarget) = notJoined("message")

    override fun showLoadingView() = showLoading(isFullScreen = true)

    override fun hideLoadingView() = hideLoading()

    override fun showLoadingDialog() = showLoading(isFullScreen = false)

    override fun hideLoadingDialog() = hideLoading()

    private fun showLoading(isFullScreen: Boolean) {
        hideLoading()
        loading = ProgressDialog(this, theme = android.R.style.Theme_Translucent_NoTitleBar, isFullScreen = isFullScreen).also { it.show() }
    }

    private fun hideLoading() {
        loading?.dismiss()
        loading = null
    }

    override fun onError(error: Throwable) = finishWithError(error.message.orEmpty())

    override fun onInvalidCertificateDetected(message: String) = finishWithError(message)

    override fun showInvalidCertificate() = finishWithError("")

    private fun finishWithError(message: String) {
        hideLoading()
        setResult(RESULT_ERROR, Intent().putExtra(KEY_ERROR, message))
        finish()
    }

    override fun completeFlow() {
        hideLoading()
        setResult(Activity.RESULT_OK, Intent().putExtra(KEY_CAPTURES, presenter.getState().captures))
        finish()
    }

    override fun exitFlow(exitCode: ExitCode) {
        presenter.onFlowExited()
        setResult(Activity.RESULT_CANCELED, Intent().putExtra(KEY_EXIT_CODE, exitCode))
        finish()
    }

    companion object {
        const val RESULT_ERROR = Activity.RESULT_FIRST_USER
        const val KEY_CAPTURES = "captures"
        const val KEY_EXIT_CODE = "exit_code"
        const val KEY_ERROR = "error"
        private const val KEY_STATE = "flow_state"
        private const val KEY_CONSENT = "flow_user_consent"
        private const val KEY_DOCUMENT = "flow_document_selection"

        /** What the welcome screen lists for each capture the flow asks for. */
        private val WELCOME_STEPS = mapOf(
            FlowAction.CAPTURE_DOCUMENT to R.string.welcome_step_document,
            FlowAction.CAPTURE_FACE to R.string.welcome_step_face,
            FlowAction.CAPTURE_LIVENESS to R.string.welcome_step_video,
            FlowAction.ACTIVE_VIDEO_CAPTURE to R.string.welcome_step_video,
            FlowAction.PROOF_OF_ADDRESS to R.string.welcome_step_poa,
        )
    }
}
