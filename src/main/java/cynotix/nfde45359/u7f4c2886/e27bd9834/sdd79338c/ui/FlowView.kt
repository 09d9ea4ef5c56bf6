package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import com.app.sdk.flow.CoreComponent
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.ExitCode
import com.app.sdk.flow.base.nfc.NfcArguments
import com.app.sdk.flow.base.util.CountryCode
import com.dallavex.android.sdk.core.ui.screens.nfc.NfcProperties
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ChallengeGroup
import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ba693a451.NavigationTarget
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.MotionCaptureOptions
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.WelcomeOptions

/** The screen the classic flow's [FlowPresenter] drives: it shows each step and ends the flow. */
internal interface FlowView {
    fun showWelcomeScreen(options: WelcomeOptions, direction: NavigationTarget)

    fun showUserConsentScreen(direction: NavigationTarget)

    fun showDocumentTypeSelection(countryCode: CountryCode?, direction: NavigationTarget)

    fun showDocumentCapture(isFrontSide: Boolean, captureBundle: CaptureDataBundle, nfcArguments: NfcArguments)

    fun onDocumentCaptureBackPressed(countryCode: CountryCode?)

    fun showPermissionRequest(captureDataBundle: CaptureDataBundle, flowStepDirection: NavigationTarget)

    fun showCaptureFaceMessage(direction: NavigationTarget)

    fun showFaceCapture(documentType: DocumentType?)

    fun showCaptureLivenessMessage(showIntroVideo: Boolean, direction: NavigationTarget)

    fun showVideoCaptureStep()

    fun showCaptureLivenessConfirmation(
        direction: NavigationTarget,
        videoFilePath: String,
        livenessPerformedChallenges: ChallengeGroup,
        showConfirmationVideo: Boolean,
    )

    fun showMotionFlow(options: MotionCaptureOptions?, flowStepDirection: NavigationTarget, applicantUuid: String)

    fun showProofOfAddressFlow(direction: NavigationTarget)

    fun showNfcHostFragment(
        documentType: DocumentType?,
        countryCode: CountryCode?,
        nfcProperties: NfcProperties,
        direction: NavigationTarget,
    )

    fun showMessage(title: String, message: String?, direction: NavigationTarget)

    fun showFinalScreen(direction: NavigationTarget)

    fun showWorkflowFragment(workflowConfig: CoreComponent?)

    fun showLoadingView()

    fun hideLoadingView()

    fun showLoadingDialog()

    fun hideLoadingDialog()

    fun onError(error: Throwable)

    fun onInvalidCertificateDetected(message: String)

    fun showInvalidCertificate()

    fun completeFlow()

    fun exitFlow(exitCode: ExitCode)
}
