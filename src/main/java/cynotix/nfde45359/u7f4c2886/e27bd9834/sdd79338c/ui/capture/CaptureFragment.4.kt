package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.content.DialogInterface
import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.ActionBar
import app.crypto.StringLookup
import com.google.android.material.imageview.ShapeableImageView
import com.app.sdk.flow.base.DocumentFormat
import com.app.sdk.flow.base.DocumentType
import com.quanenix.android.sdk.capture.R
import com.privabex.android.sdk.capture.internal.camera.CameraController
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CrashReportManager
import com.quanenix.android.sdk.capture.ui.camera.error.ImageCaptureException
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.LivenessOverlayView
import com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen.ScreenView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.SelfieFragmentContainer
import com.quanenix.android.sdk.capture.ui.capture.layout.CaptureLayoutAdjuster
import com.quanenix.android.sdk.capture.ui.camera.view.CameraSourcePreview
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton
import com.app.sdk.flow.base.util.CountryCode
import com.quanenix.android.sdk.capture.utils.color
import com.quanenix.android.sdk.capture.utils.isGone
import com.quanenix.android.sdk.capture.utils.setContentDescription
import com.sdk.api.capture.validation.model.ChallengeModel
import app.feature.data.remote.model.PhotoCaptureRequest
import io.reactivex.rxjava3.core.Completable

internal class CaptureFragment : CrashReportManager(),
    OverlayView.Listener, CaptureFragment2.CaptureController,
    LivenessOverlayView.ConfirmationStepListener, ScreenView.CaptureFeedbackListener, SelfieFragmentContainer {

    companion object {
        private fun setActionBarTitle(it: ActionBar, title: Int) {
            it.setTitle(title)
        }
    }

    private lateinit var captureButton: View
    private lateinit var dummyView: View
    private lateinit var livenessControlButton: ActionButton
    private val handler = Handler()

    private lateinit var captureActivityLayoutAdjuster: CaptureLayoutAdjuster

    private var recorder: CameraController.RecorderController? = null

    // True for a folded document whose type and country match the given ones.
    private fun DocumentType.isMatchingDocument(type: DocumentType, country: CountryCode): Boolean =
        DocumentFormat.FOLDED == documentFormat && type == this && country == countryCode

    /**
     * The overlay flag is set before any overlay is chosen, so it stays true even when no overlay
     * image is positioned.
     */
    private fun updateOverlay(rect: RectF) {
        presenter.isDisplayingOverlay = true

        val shouldShowFrenchDLOverlay = presenter.shouldShowFrenchDLOverlay(
                isDocumentFrontSide(), findViewById<ShapeableImageView>(R.id.frenchDLOverlay).isGone)
        val shouldShowGermanDLOverlay = presenter.shouldShowGermanDLOverlay(
                isDocumentFrontSide(), findViewById<ShapeableImageView>(R.id.germanDLOverlay).isGone)
        val shouldShowItalianIDOverlay = presenter.shouldShowItalianIDOverlay(
                isDocumentFrontSide(), findViewById<ShapeableImageView>(R.id.italianIDOverlay).isGone)
        val shouldShowSouthAfricanIDOverlay = presenter.shouldShowSouthAfricanIDOverlay(
                isDocumentFrontSide(), findViewById<ShapeableImageView>(R.id.italianIDOverlay).isGone)

        // At most one overlay is positioned, in this order: French, German, Italian or South
        // African, then passport. The passport overlay is used only when auto-capture is ready.
        if (shouldShowFrenchDLOverlay) {
            positionImageOverRect(findViewById(R.id.frenchDLOverlay), rect)
        } else if (shouldShowGermanDLOverlay) {
            positionImageOverRect(findViewById(R.id.germanDLOverlay), rect)
        } else if (shouldShowItalianIDOverlay || shouldShowSouthAfricanIDOverlay) {
            positionImageOverRect(findViewById(R.id.italianIDOverlay), rect)
        } else if (isAutoCaptureReady()) {
            positionImageOverRect(findViewById(R.id.passportOverlay), rect)
        }

        // The preview receives the document rectangle only when the four-by-three option is on.
        if (onfidoRemoteConfig.isFourByThreeEnabled) {
            findViewById<CameraSourcePreview>(R.id.cameraViewCamera1).setDocumentOverlayRect(rect)
        }
    }

    private fun onCameraUnavailable() {
        presenter.trackCaptureError(getCaptureType())
        hideLoadingDialog()
        showErrorMessage(R.string.onfido_generic_error_title,
            R.string.onfido_generic_error_camera_used_by_other_app) { onErrorEvent(this, ImageCaptureException) }
    }

    private fun hideLoadingDialog() {
        presenter.onLoadingDialog(false)
    }

    private fun cancelVideoRecording() {
        presenter.onVideoRecordingCanceled()
    }

    /**
     * The file is handled later through the handler's message queue, not inside the caller's
     * stack.
     */
    private fun handleCapturedFile(filePath: String) {
        handler.post(MessageRunnable(this, filePath))
    }

    private fun getCameraBlurColor() = color(R.color.onfido_camera_blur)

    private fun setupCaptureButton(captureType: CaptureType) {
        if (captureType.isPicture) {
            captureButton = layoutInflater.inflate(R.layout.onfido_capture_button_picture, findViewById<RelativeLayout>(R.id.content), true)
                .findViewById<View>(R.id.captureButton)
                .also { captureButton ->
                    captureButton.setContentDescription(getCaptureButtonDescriptionRes())
                    // Capture instructions are laid out above whichever button is inflated, so
                    // this must run after inflation.
                    captureActivityLayoutAdjuster.setCaptureInstructionsAboveView(captureButton)
                }
        } else {
            livenessControlButton = layoutInflater.inflate(R.layout.onfido_capture_button_video, findViewById<RelativeLayout>(R.id.content), true)
                .findViewById<ActionButton>(R.id.livenessControlButton)
                .also { button ->
                    captureActivityLayoutAdjuster.setCaptureInstructionsAboveView(button)
                    button.setOnClickListener(ButtonClickListener(this))
                }
        }
    }

    private fun applyToolbarColors() {
        applyThemeColors(
            R.attr.onfidoColorToolbarBackground,
            R.attr.onfidoColorContentToolbarTitle,
            R.attr.onfidoColorContentToolbarSubtitle,
            getBackgroundColor()
        )
    }

    /**
     * The dialog is dismissed and the click is tracked before recreate(), which rebuilds the
     * screen.
     */
    private fun retryAfterVideoTimeout(dialog: DialogInterface) {
        dialog.dismiss()
        presenter.trackVideoTimeoutRetryButtonClicked()
        recreate()
    }

    private fun buildSdkUploadMetadata(): PhotoCaptureRequest {
        val captureMetadata = createCaptureMetadata()
        return presenter.sdkUploadMetadata(captureMetadata)
    }

    private fun updateContentDescriptions() {
        val contentDescription = presenter.getOvalCaptureContentDescription(createCaptureMetadata())

        // The same string is used for the accessibility description and the window title.
        dummyView.setContentDescription(contentDescription.getString(this))
        title = contentDescription.getString(this)
    }

    private fun showPictureTakingError() {
        presenter.onErrorPictureTaking()
        hideLoadingDialog()
        showErrorMessage(R.string.onfido_generic_error_title, getGenericErrorMessageRes()) { recreate() }
    }

    private fun announceCaptureSuccess() {
        // mergeArray subscribes to all three at once, so the interrupt is not guaranteed to finish
        // before the new announcement starts. blockingAwait blocks the calling thread until all
        // three complete and rethrows the first error.
        Completable.mergeArray(
                vibratorService.vibrateShort(),
                announcementService.interruptAnnouncement(),
                announcementService.announce(getString(R.string.onfido_doc_capture_frame_success_accessibility))
        ).blockingAwait()
    }

    /**
     * With a null bundle or no stored state under the key, the presenter keeps its current state.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.getParcelable<CaptureFragment2.CaptureState>(StringLookup.lookup("13922"))?.let {
            presenter.setState(it)
        }
    }

    private fun showPostCaptureValidationBubble(title: Int, subtitle: Int?) {
        val bubble = findViewById<ChallengeModel>(R.id.postCaptureValidationBubble)
        bubble.updateContent(ChallengeModel.LiveValidationBubbleContent.Content(title, subtitle))
        bubble.updateState(ChallengeModel.BubbleState.Shown(ChallengeModel.FocusType.AnnounceContent()))
    }

    /**
     * The exception travels as an intent extra under a looked-up key, with result code -2.
     */
    private fun finishWithError(exception: Exception) {
        val intent = Intent().putExtra(StringLookup.lookup("13875"), exception)
        finishWithResult(-2, intent)
    }
}
