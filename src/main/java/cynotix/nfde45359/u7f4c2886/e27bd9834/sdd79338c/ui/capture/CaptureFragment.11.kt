package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.content.DialogInterface
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.view.PreviewView
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.rxjava3.core.Completable
import app.crypto.StringLookup
import com.app.sdk.flow.base.DocumentFormat
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.R
import sdk.client.core.service.api.errors.TitleInfo
import com.app.sdk.flow.base.internal.camera.Camera1Controller
import com.privabex.android.sdk.capture.internal.camera.CameraController
import com.app.sdk.flow.base.internal.camera.resolution.FourByThreeProviders
import com.app.sdk.flow.base.internal.camera.resolution.ResolutionProviders
import timber.log.Timber
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CrashReportManager
import com.quanenix.android.sdk.capture.ui.camera.error.CameraException
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.LivenessOverlayView
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ChallengeGroup
import com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen.ScreenView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.SelfieFragmentContainer
import com.app.sdk.flow.base.ui.capture.video.VideoConfig
import com.quanenix.android.sdk.capture.ui.camera.view.CameraSourcePreview
import com.app.sdk.flow.base.util.LifecycleAlertDialog
import com.app.sdk.flow.base.util.requestAccessibilityFocus
import com.app.sdk.flow.base.util.setVisible
import com.app.sdk.flow.base.util.toVisible

/**
 * Capture screen hosting the camera preview, the document and liveness overlays
 * and the dialogs shown while capturing.
 */
public class CaptureFragment : CrashReportManager(), OverlayView.Listener, CapturePresenter.View,
  LivenessOverlayView.ConfirmationStepListener, ScreenView.CaptureFeedbackListener,
  SelfieFragmentContainer {
  private lateinit var onfidoCamera: CameraController

  private lateinit var overlayView: OverlayView

  private val lifecycleAwareDialog = LifecycleAlertDialog(this)

  private val handler = Handler()

  public override fun showDocumentFormatDialog() {
    // Only ID cards and driving licences have a format prompt; any other type throws
    // IllegalStateException.
    val titleResId = when (getDocumentType()) {
      DocumentType.NATIONAL_IDENTITY_CARD -> R.string.onfido_doc_capture_prompt_title_id
      DocumentType.DRIVING_LICENCE -> R.string.onfido_doc_capture_prompt_title_license
      else -> error(StringLookup.decode("14073") + getDocumentType())
    }
    // Card is set before the dialog opens, so a format is chosen even before the user taps. The
    // sheet can't be cancelled, so it closes only through one of the two choices.
    setDocumentFormat(DocumentFormat.CARD)
    val dialog = BottomSheetDialog(this)
    dialog.setContentView(R.layout.onfido_view_document_format_selection)
    dialog.setCancelable(false)
    dialog.findViewById<TextView>(R.id.title)!!.setText(titleResId)
    dialog.findViewById<TextView>(R.id.cardFormat)!!.setOnClickListener {
      setDocumentFormat(DocumentFormat.CARD)
      dialog.dismiss()
    }
    dialog.findViewById<TextView>(R.id.foldedFormat)!!.setOnClickListener {
      setDocumentFormat(DocumentFormat.FOLDED)
      dialog.dismiss()
    }
    dialog.show()
  }

  public override fun showError(descriptor: TitleInfo) {
    val videoRecordingFragment = getVideoRecordingFragment()
    // While a video recording fragment exists, it shows the error instead of the validation
    // bubble.
    if (videoRecordingFragment != null) {
      videoRecordingFragment.showError(descriptor)
      return
    }
    showPostCaptureValidationBubble(descriptor.title, descriptor.subtitle)
  }

  public override fun showErrorMessage(
    titleResId: Int,
    messageResId: Int,
    listener: (DialogInterface) -> Unit,
  ) {
    lifecycleAwareDialog.show(titleResId, messageResId) { listener(it) }
  }

  public override fun showFaceLivenessConfirmationScreen(dirPath: String, performedChallanges: ChallengeGroup) {
    // The result carries the presenter's upload list rather than the passed-in challenges.
    val intent = Intent()
      .putExtra(StringLookup.decode("14078"), dirPath)
      .putExtra(StringLookup.decode("14079"), presenter.getUploadChallengesList())
    // -1 is Activity.RESULT_OK.
    finishWithResult(-1, intent)
  }

  public override fun showLivenessButtonAndFocusWithDelay() {
    // Manual liveness capture shows the button at once; otherwise it appears after 5000 ms. The
    // posted runnable is never removed here, so it can still run after the screen is gone.
    val delay = if (onfidoConfig.manualLivenessCapture) 0L else 5000L
    handler.postDelayed({
      val button = livenessControlButton
      button.toVisible()
      button.requestAccessibilityFocus()
    }, delay)
  }

  public override fun showUploadingDialog(loadingTextRes: Int) {
    // Any open loading dialog is dismissed first, so at most one is shown.
    dismissUploadingDialog()
    showLoadingDialog(loadingTextRes)
  }

  public override fun showVideoRecordCompletionTick() {
    showConfirmationPreview()
    overlayView.onDocumentVideoRecordFinished()
    // onReciteDelayElapsed runs only once the tick callback fires.
    overlayView.inflateDocumentDetectionTick { onReciteDelayElapsed() }
  }

  public override fun showVideoRecordingCompleteMessage() {
    findViewById<CaptureOverlayTextView>(R.id.overlayTextContainer)
      .setTitle(R.string.onfido_doc_capture_header_recording_complete)
  }

  public override fun showVideoRecordingInProgressMessage() {
    findViewById<CaptureOverlayTextView>(R.id.overlayTextContainer)
      .setTitle(R.string.onfido_doc_capture_header_recording_video)
  }

  public override fun showVideoRecordingProgressBar() {
    findViewById<ImageView>(R.id.flipArrow).visibility = View.GONE
    findViewById<View>(R.id.videoRecordingContainer).toVisible()
    // concatArray runs these in order, so any current announcement is interrupted before the new
    // one starts. blockingAwait holds the calling thread until both complete.
    Completable.concatArray(
      announcementService.interruptAnnouncement(),
      announcementService.announceString(getString(R.string.onfido_doc_capture_header_capturing)),
    ).blockingAwait()
  }

  public override fun startCamera() {
    // The controller is assigned only here, so stopCamera before startCamera throws
    // UninitializedPropertyAccessException.
    onfidoCamera = if (presenter.isCameraXEnabled()) {
      Timber.Forest.d(StringLookup.decode("14087"))
      cameraxFactory.create(this, findViewById<PreviewView>(R.id.cameraViewCameraX))
    } else {
      Timber.Forest.d(StringLookup.decode("14089"))
      // Focus and resolution options apply only to the Camera1 preview during document capture.
      if (getCaptureType() == CaptureType.DOCUMENT) {
        findViewById<CameraSourcePreview>(R.id.cameraViewCamera1)
          .setFocusImprovementsEnabled(onfidoRemoteConfig.isFocusImprovementsEnabled)
        if (onfidoRemoteConfig.isResolutionImprovementsEnabled) {
          findViewById<CameraSourcePreview>(R.id.cameraViewCamera1)
            .setCameraResolutionProviderFactory(ResolutionProviders.Companion.Factory())
        }
        // Set after the resolution factory, so with both flags on the preview is last handed the
        // four-by-three factory.
        if (onfidoRemoteConfig.isFourByThreeEnabled) {
          findViewById<CameraSourcePreview>(R.id.cameraViewCamera1)
            .setCameraResolutionProviderFactory(FourByThreeProviders.Companion.Factory())
        }
      }
      Camera1Controller(
        applicationContext,
        findViewById<CameraSourcePreview>(R.id.cameraViewCamera1),
        this,
        overlayView,
      )
    }
    onfidoCamera.start(getCameraLensFacing()) { status ->
      when (status) {
        CameraController.CameraStatus.Started -> resetCaptureState()
        is CameraController.CameraStatus.Error ->
          onErrorEvent(CameraException(status.error.message ?: StringLookup.decode("13491")))
        CameraController.CameraStatus.Ready -> refreshAccessibilityLabels()
        CameraController.CameraStatus.Unavailable -> handleCameraUnavailable()
      }
    }
  }

  public override fun startLivenessVideoRecording(isStartedManually: Boolean, videoConfig: VideoConfig) {
    // The presenter is told recording started and issues the first challenge before recording
    // begins, so the first challenge is ready when capture starts.
    presenter.onRecordingStarted(isStartedManually)
    presenter.issueNextChallenge()
    findViewById<CaptureOverlayTextView>(R.id.overlayTextContainer).setVisible(false)
    findViewById<LivenessOverlayView>(R.id.livenessOverlayView).toVisible()
    findViewById<LivenessOverlayView>(R.id.livenessOverlayView).setListener(this)
    overlayView.paintCaptureArea()
    startVideoRecording(videoConfig)
  }

  public override fun stopCamera() {
    onfidoCamera.stop()
  }
}
