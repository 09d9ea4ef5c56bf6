package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.crypto.StringLookup
import com.alrodor.android.sdk.capture.ui.bulletedmessage.BulletedMessageFragment
import com.app.client.android.core.ui.document.screens.DocumentFragmentFactory
import com.app.platform.sdk.module.feature.permissions.PermissionsFragment
import com.app.sdk.flow.CoreComponent
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.ExitCode
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.component.CaptureComponent
import com.app.sdk.flow.base.nfc.NfcArguments
import com.app.sdk.flow.base.screen.GraphInjector
import com.app.sdk.flow.base.util.CountryCode
import com.app.sdk.flow.base.util.ProgressDialog
import app.feature.data.remote.model.DocumentSide
import app.sdk.verification.document.model.details.DefaultStore
import com.app.mobile.feature.core.ui.screens.DocumentCreationState
import com.app.mobile.feature.core.ui.screens.DocumentCreationState.DocumentOutcomeData
import com.app.mobile.feature.core.ui.screens.NfcHost
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcComponentHost
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcComponentHost.AvcHostResult
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcHost
import com.dallavex.android.sdk.internal.ui.capture.util.CaptureResultParser
import com.elvevo.terminal.sdk.nfc.module.NfcModule
import com.quanenix.android.sdk.capture.internal.performance.domain.Screen
import com.quanenix.android.sdk.core.ui.options.ApplicantOptions
import com.sdk.app.android.core.ui.screen.PresenterHost
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CaptureFragment
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.i3079e336.b98005875.PoaHost
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.CaptureOutcome
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.CaptureOutcome.CaptureResultData
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.InjectTarget
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.LivenessConfirmationHost
import sdk.core.capture.flow.document.model.DocumentDescriptor
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.NfcFlowType
import com.dallavex.android.sdk.core.ui.screens.nfc.NfcProperties
import com.example.android.sdk.core.ui.bulletedmessage.Presenter.BulletedMessageViewState.BulletedMessageStep.BulletedMessageIndexedStep
import com.example.android.sdk.core.ui.consent.UserConsentHost
import com.example.android.sdk.core.ui.options.BulletedMessageOptions
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ChallengeGroup
import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import com.quanenix.android.sdk.capture.ui.poa.navigation.PoaStepResultData
import com.sdk.workflow.core.ui.retry.WorkflowRetryFragment
import com.sdk.workflow.core.ui.retry.WorkflowRetryViewDescriptor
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
    private val documentCapture = registerForActivityResult(StartActivityForResult(), ::onDocumentCaptured)
    private val faceCapture = registerForActivityResult(StartActivityForResult()) { result ->
        result.data?.takeIf { result.resultCode == RESULT_OK }?.let { presenter.onFaceCaptured(CaptureFragment.getUploadedFileId(it)) }
            ?: presenter.onBackPressed()
    }
    private val videoCapture = registerForActivityResult(StartActivityForResult(), ::onVideoRecorded)
    /** The document step's capture screen was opened since its document choice was last shown. */
    private var documentCaptureOpened = false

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
        supportFragmentManager.setFragmentResultListener(KEY_MOTION, this) { _, result ->
            when (val motion = result.getParcelable<AvcHostResult>(KEY_MOTION)) {
                is AvcHostResult.Success -> presenter.onAvcHostResult(AvcHost.Result.Success(motion.uploadedArtifact))
                is AvcHostResult.Failure -> presenter.onAvcHostResult(AvcHost.Result.Error(motion.message))
                null -> Unit
            }
        }
        supportFragmentManager.setFragmentResultListener(KEY_NFC, this) { _, result ->
            when (val nfc = result.getParcelable<DocumentOutcomeData>(KEY_NFC)) {
                DocumentOutcomeData.Exit -> presenter.onNfcHostResult(NfcHost.Result.Back)
                DocumentOutcomeData.Create -> presenter.onNfcHostResult(NfcHost.Result.Skipped)
                // The step has no card access number entry: the chip is always opened with the MRZ's key.
                is DocumentOutcomeData.WithNfc -> presenter.onNfcHostResult(NfcHost.Result.DataRead(nfc.nfcData, NfcFlowType.MRZ))
                null -> Unit
            }
        }
        supportFragmentManager.setFragmentResultListener(KEY_PERMISSIONS, this) { _, result ->
            presenter.onPermissionsGranted(result.getSerializable(KEY_PERMISSIONS) as CaptureDataBundle)
        }
        supportFragmentManager.setFragmentResultListener(KEY_MESSAGE, this) { _, _ -> presenter.nextAction() }
        supportFragmentManager.setFragmentResultListener(KEY_POA, this) { _, result ->
            (PoaStepResultData.getResult(result) as? PoaStepResultData.PoaOutcome.DocumentResult)
                ?.let { presenter.onPoaResult(PoaHost.Result.Completed(it.documentId, it.type, it.issuingCountry)) }
        }
        supportFragmentManager.setFragmentResultListener(KEY_VIDEO_CONFIRMATION, this) { _, result ->
            when (val video = result.getParcelable<CaptureResultData>(KEY_VIDEO_CONFIRMATION)) {
                is CaptureResultData.Uploaded ->
                    presenter.onLivenessConfirmationResultReceived(LivenessConfirmationHost.Result.Uploaded(video.uploadResult))
                is CaptureResultData.Dismissed.Aborted ->
                    presenter.onLivenessConfirmationResultReceived(LivenessConfirmationHost.Result.Error.Generic)
                CaptureResultData.Dismissed.Closed -> presenter.onLivenessConfirmationResultReceived(LivenessConfirmationHost.Result.Back)
                CaptureResultData.Confirmed, null -> Unit
            }
        }
        onBackPressedDispatcher.addCallback(this) { presenter.onBackPressed() }
        presenter.initFlow(isRestoringState = savedInstanceState != null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_STATE, presenter.getState())
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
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

    override fun showDocumentTypeSelection(countryCode: CountryCode?, direction: NavigationTarget) {
        documentCaptureOpened = false
        show(DocumentFragmentFactory.createInstance(countryCode, KEY_DOCUMENT))
    }

    /** Back on the document choice itself steps back in the flow; back from the capture screen (or the permission screen) returns to the choice. */
    override fun onDocumentCaptureBackPressed(countryCode: CountryCode?) =
        if (!documentCaptureOpened && supportFragmentManager.findFragmentById(R.id.container) is DocumentFragmentFactory) presenter.previousAction()
        else presenter.onDocumentCaptureCameraBackPressed(countryCode)

    override fun showFinalScreen(direction: NavigationTarget) = show(PresenterView.createInstance())

    override fun showWorkflowFragment(workflowConfig: CoreComponent?) {
        workflowConfig?.let { show(it.createFragment()) }
    }

    override fun showDocumentCapture(isFrontSide: Boolean, captureBundle: CaptureDataBundle, nfcArguments: NfcArguments) {
        documentCaptureOpened = true
        documentCapture.launch(CaptureFragment.createIntent(
            this, isFrontSide, captureBundle.documentType, captureBundle.countryCode, captureBundle.documentFormat, nfcArguments,
            captureWebView = captureBundle.documentTitle, genericDocPages = captureBundle.genericDocPages,
        ))
    }

    /** The capture screen's side goes into the flow's captures; a front with a back side asks for it, else the flow goes on. */
    private fun onDocumentCaptured(result: ActivityResult) {
        val data = result.data?.takeIf { result.resultCode == RESULT_OK } ?: return presenter.onBackPressed()
        val bundle = CaptureResultParser.getDocumentDataBundle(data)
        val type = requireNotNull(bundle.documentType)
        val side = bundle.documentSide ?: DocumentSide.FRONT
        presenter.onDocumentCaptured(
            DocumentDescriptor(CaptureFragment.getUploadedFileId(data), side, type, CaptureFragment.getMediaSupportedNFC(data)),
            CaptureResultParser.getNfcProperties(data),
        )
        if (side == DocumentSide.FRONT && DefaultStore().requiresBackSide(type, bundle.genericDocPages)) {
            presenter.showCaptureStep(false, bundle.copy(documentSide = DocumentSide.BACK), Screen.DOCUMENT_CAPTURE)
        } else {
            CaptureComponent.getInstance().createComponent().captureAnalyticsTracker().trackDocumentCaptureFlowCompleted(bundle)
            presenter.appendNfcFeature()
            presenter.nextAction()
        }
    }

    // Denied, the screen hands nothing back: the flow stays at the step until the user goes back.
    override fun showPermissionRequest(captureDataBundle: CaptureDataBundle, flowStepDirection: NavigationTarget) =
        show(PermissionsFragment.createInstance(KEY_PERMISSIONS, captureDataBundle))

    override fun showCaptureFaceMessage(direction: NavigationTarget) = show(PresenterHost.createInstance(
        KEY_SELFIE_INTRO, getString(R.string.onfido_selfie_intro_title), getString(R.string.onfido_selfie_intro_subtitle),
        getString(R.string.onfido_selfie_intro_banner_nudity_message),
        listOf(getString(R.string.onfido_selfie_intro_list_item_face_forward), getString(R.string.onfido_selfie_intro_list_item_no_face_cover)),
    ))

    override fun showFaceCapture(documentType: DocumentType?) = faceCapture.launch(CaptureFragment.createFaceIntent(this, documentType))

    // The video intro's button moves the flow on (its NextActionListener) to the recording.
    override fun showCaptureLivenessMessage(showIntroVideo: Boolean, direction: NavigationTarget) =
        show(InjectTarget.createInstance(KEY_VIDEO_INTRO, showIntroVideo))

    override fun showVideoCaptureStep() = videoCapture.launch(CaptureFragment.createLivenessIntent(this))

    /** The recorded video and its challenges go to the confirmation step; leaving the capture screen is the flow's back. */
    @Suppress("DEPRECATION")
    private fun onVideoRecorded(result: ActivityResult) {
        val data = result.data?.takeIf { result.resultCode == RESULT_OK } ?: return presenter.onBackPressed()
        presenter.setLivenessVideoOptions(
            data.getStringExtra(StringLookup.decode("14078"))!!,
            data.getSerializableExtra(StringLookup.decode("14079")) as ChallengeGroup,
        )
        presenter.nextAction()
    }

    override fun showCaptureLivenessConfirmation(
        direction: NavigationTarget,
        videoFilePath: String,
        livenessPerformedChallenges: ChallengeGroup,
        showConfirmationVideo: Boolean,
    ) = show(CaptureOutcome.createInstance(KEY_VIDEO_CONFIRMATION, videoFilePath, showConfirmationVideo, livenessPerformedChallenges))

    override fun showMotionFlow(options: MotionCaptureOptions?, flowStepDirection: NavigationTarget, applicantUuid: String) =
        show(AvcComponentHost.createInstance(KEY_MOTION, ApplicantOptions(options?.audioEnabled ?: false), applicantUuid))

    override fun showProofOfAddressFlow(direction: NavigationTarget) = show(PoaStepResultData.createInstance(KEY_POA))

    override fun showNfcHostFragment(
        documentType: DocumentType?,
        countryCode: CountryCode?,
        nfcProperties: NfcProperties,
        direction: NavigationTarget,
    ) = show(DocumentCreationState.createInstance(
        KEY_NFC, requireNotNull(documentType), countryCode, nfcProperties,
        presenter.onfidoConfig.nfcOptions as? NfcModule.Option ?: NfcModule.Option.Paused,
    ))

    /** A title and a message of texts with one button, which moves the flow on. */
    override fun showMessage(title: String, message: String?, direction: NavigationTarget) = show(WorkflowRetryFragment.newInstance(
        KEY_MESSAGE, WorkflowRetryViewDescriptor(title, message.orEmpty(), getString(R.string.dialog_ok)),
    ))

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
        private const val KEY_SELFIE_INTRO = "flow_selfie_intro"
        private const val KEY_MOTION = "flow_motion"
        private const val KEY_NFC = "flow_nfc"
        private const val KEY_PERMISSIONS = "flow_permissions"
        private const val KEY_MESSAGE = "flow_message"
        private const val KEY_POA = "flow_poa"
        private const val KEY_VIDEO_INTRO = "flow_video_intro"
        private const val KEY_VIDEO_CONFIRMATION = "flow_video_confirmation"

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
