package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.view.View
import androidx.appcompat.widget.Toolbar
import javax.inject.Inject
import com.app.sdk.flow.base.DocumentFormat
import com.quanenix.android.sdk.capture.R
import com.quanenix.android.sdk.capture.internal.accessibility.VibratorService
import com.quanenix.android.sdk.capture.internal.config.RemoteConfig
import com.quanenix.android.sdk.capture.internal.performance.trackers.NavigationTracker
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.app.platform.sdk.module.feature.signing.PayloadHelper
import com.app.platform.sdk.module.feature.signing.PayloadSigner
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CrashReportManager
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.LivenessOverlayView
import com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen.ScreenView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.SelfieFragmentContainer
import com.quanenix.android.sdk.capture.ui.capture.layout.CaptureLayoutAdjuster
import com.app.sdk.flow.base.ui.documenttype.DocumentTypeUiModel
import com.quanenix.android.sdk.capture.upload.DocumentUploader
import com.app.sdk.flow.base.util.ImageUtils
import com.quanenix.android.sdk.capture.utils.setContentDescription
import com.quanenix.android.sdk.capture.utils.setVisibleDefaults
import com.sdk.api.capture.validation.model.ChallengeModel

class CaptureFragment : CrashReportManager(),
    OverlayView.Listener,
    CaptureFragment2.CaptureController,
    LivenessOverlayView.ConfirmationStepListener,
    ScreenView.CaptureFeedbackListener,
    SelfieFragmentContainer {

    @Inject
    internal lateinit var cryptography: PayloadSigner

    @Inject
    internal lateinit var imageUtils: ImageUtils

    @Inject
    internal lateinit var onfidoApiService: DocumentUploader

    @Inject
    internal lateinit var onfidoRemoteConfig: RemoteConfig

    @Inject
    internal lateinit var payloadHelper: PayloadHelper

    @Inject
    internal lateinit var presenter: CaptureFragment2

    @Inject
    internal lateinit var schedulersProvider: SchedulerProvider

    @Inject
    internal lateinit var screenLoadTracker: NavigationTracker

    @Inject
    internal lateinit var vibratorService: VibratorService

    private lateinit var captureActivityLayoutAdjuster: CaptureLayoutAdjuster
    private lateinit var captureButton: View
    private lateinit var captureUploadService: CaptureUploadService
    private lateinit var dummyView: View

    private lateinit var documentTypeUIModel: DocumentTypeUiModel
    /**
     * Stays null until the controller passes a format in.
     */
    private var documentFormat: DocumentFormat? = null
    private lateinit var overlayView: OverlayView
    private var wasConfirmationNotShown: Boolean = true
    private var isOnConfirmationStep: Boolean = false

    override fun setConfirmationButtons(isGenericMessage: Boolean) {
        // Same copy as setWarningConfirmationButtons, but with the warning state off.
        confirmationButtons.setWarningState(false, documentTypeUIModel)
        confirmationButtons.setDocumentCaptureCopy(
            documentTypeUIModel.readabilityConfirmationLabel,
            documentTypeUIModel.readabilityDiscardLabel,
            isGenericMessage
        )
    }

    override fun setDocumentFormat(documentFormat: DocumentFormat?) {
        this.documentFormat = documentFormat
    }

    override fun setForceRetryButton() {
        val videoRecordingFragment = videoRecordingFragment
        // While a video recording fragment is present it owns the retry button. Otherwise the
        // confirmation buttons leave the warning state and show an enabled error state with retry
        // and continue labels.
        if (videoRecordingFragment != null) {
            videoRecordingFragment.setForceRetryButton()
        } else {
            confirmationButtons.setWarningState(false, documentTypeUIModel)
            confirmationButtons.setErrorState(
                enabled = true,
                captureType = getCaptureType(),
                retryLabel = documentTypeUIModel.readabilityDiscardLabel,
                continueLabel = documentTypeUIModel.readabilityConfirmationLabel
            )
        }
    }

    override fun setGlareWarningContent() {
        liveValidationBubble.setContent(ChallengeModel.LiveValidationBubbleContent.GlareAlertContent(
            title = R.string.onfido_doc_capture_alert_glare_title,
            subtitle = R.string.onfido_doc_capture_alert_glare_detail))
    }

    override fun setLiveValidationBubbleContent(content: ChallengeModel.LiveValidationBubbleContent) {
        liveValidationBubble.setContent(content)
    }

    override fun setLiveValidationBubbleVisibilityCommand(command: ChallengeModel.BubbleState) {
        liveValidationBubble.applyBubbleState(command)
    }

    override fun setOverlay() {
        setSupportActionBar(toolbar)
        // On the confirmation step the capture overlay and dark toolbar theme are not re-applied,
        // so the confirmation styling is kept.
        if (!isOnConfirmationStep()) {
            showCaptureOverlay(getCaptureType(), getDocumentType())
            applyDarkToolbarTheme()
        }
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        // The title is set only if the super call left an action bar, so a null toolbar gets no
        // title.
        if (supportActionBar != null) {
            setToolbarTitle(presenter.getToolbarContent(getCaptureType(), isOnConfirmationStep()))
        }
    }

    override fun setWarningConfirmationButtons(isGenericMessage: Boolean) {
        confirmationButtons.setWarningState(true, documentTypeUIModel)
        confirmationButtons.setDocumentCaptureCopy(
            documentTypeUIModel.readabilityConfirmationLabel,
            documentTypeUIModel.readabilityDiscardLabel,
            isGenericMessage
        )
    }

    override fun setupCaptureButton() {
        captureButton.setOnClickListener(ViewClickListener(this))
    }

    override fun setupConfirmationButtons() {
        confirmationButtons.setListener(presenter)
    }

    override fun setupUploadService() {
        // Each call builds a new upload service, replacing any earlier one, and passes this
        // fragment to it.
        captureUploadService =
                CaptureUploadService(
                    getCaptureType(),
                    onfidoApiService,
                    this,
                    schedulersProvider,
                    cryptography,
                    payloadHelper
                )
        // Side, country and document type apply only to document captures. Other capture types
        // leave these fields at whatever the upload service defaults to.
        if (getCaptureType() == CaptureType.DOCUMENT) {
            captureUploadService.isFrontSide = isDocumentFrontSide()
            captureUploadService.issuingCountryCode = getCountryCode()
            captureUploadService.docType = getDocumentType()
        }
    }

    override fun showConfirmationPreview() {
        setVisibleDefaults(confirmationImage)
    }

    override fun showConfirmationStep() {
        hideLoadingDialog()
        // Both flags change before tracking and before the toolbar title and layout are recomputed
        // below. wasConfirmationNotShown only ever goes from true to false here.
        wasConfirmationNotShown = false
        this.isOnConfirmationStep = true
        presenter.onConfirmationStepTracking()
        // A light background recolors the toolbar. A dark one paints the overlay view instead.
        if (!isDarkBackground) {
            applyToolbarColors()
        } else {
            overlayView.setBackgroundColor(getBackgroundColor())
        }
        setToolbarTitle(presenter.getToolbarContent(getCaptureType(), isOnConfirmationStep()))
        // Face captures show confirmation through a child fragment. The confirmation views,
        // overlay text and layout adjustment below apply only to other capture types.
        if (getCaptureType() == CaptureType.FACE) {
            addFragmentIfAbsent()
        } else {
            setConfirmationVisible(true)
            // Horizontal buttons switch to adaptable height and are measured again so their inner
            // buttons fit.
            if (confirmationButtons.isConfirmationButtonsHorizontal()) {
                confirmationButtons.enableAdaptableHorizontalButtonHeight()
                confirmationButtons.forceInnerButtonsMeasurement()
            }
            overlayTextContainer.setConfirmationOverlayText(getCaptureType(), documentTypeUIModel)
            captureActivityLayoutAdjuster.adjustLayoutParams(isOnConfirmationStep())
            if (getCaptureType() == CaptureType.DOCUMENT) {
                overlayView.switchConfirmationMode(true)
                setVisibleDefaults(overlayTextContainer)
            }
            // A null document type selects the selfie confirmation string. Any other value selects
            // the document string.
            val confirmationImageAccessibilityStringRes: Int =
                    if (getDocumentType() != null) R.string.onfido_doc_confirmation_image_accessibility else R.string.onfido_selfie_confirmation_image_accessibility
            setContentDescription(dummyView, confirmationImageAccessibilityStringRes)
            setTitle(confirmationImageAccessibilityStringRes)
        }
    }

    /**
     * Forwards every click on the capture button to onClickCapture and holds a strong reference to
     * the fragment.
     */
    private class ViewClickListener(private val captureFragment: CaptureFragment) : View.OnClickListener {

        override fun onClick(v: View) {
            captureFragment.onClickCapture()
        }
    }
}
