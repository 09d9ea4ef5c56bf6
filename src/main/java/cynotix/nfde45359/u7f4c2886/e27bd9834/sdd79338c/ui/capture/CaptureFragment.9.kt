package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import app.crypto.StringLookup
import app.device2.ActivityHooks
import app.feature.data.remote.model.DocumentRecord
import com.dallavex.android.sdk.capture.R
import com.app.client.android.common.core.accessibility.AccessibilityAnnouncer
import com.dallavex.android.sdk.capture.core.capture.CaptureCamera
import com.quanenix.mobile.sdk.media.core.capture.camera.CameraXCamera
import com.dallavex.android.sdk.capture.errors.ErrorType
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ConfirmationImageView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CrashReportManager
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.LivenessOverlayView
import com.dallavex.android.sdk.capture.ui.capture.factory.feedback.device2.CaptureFeedbackView
import com.dallavex.android.sdk.capture.ui.capture.layout.CaptureLayoutAdjuster
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.NavigationListener
import com.app.sdk.flow.base.ui.documenttype.DocumentTypeUiModel
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton
import com.app.sdk.flow.base.util.LifecycleAlertDialog
import com.app.sdk.flow.base.util.ViewVisibilityUtils
import com.sdk.api.capture.validation.model.ChallengeModel

internal class CaptureFragment : CrashReportManager(), OverlayView.Listener, CaptureFragment2.CaptureController, LivenessOverlayView.ConfirmationStepListener, CaptureFeedbackView.CaptureFeedbackListener, NavigationListener {

	internal lateinit var cameraxFactory: CameraXCamera.CameraFactory
	private lateinit var captureActivityLayoutAdjuster: CaptureLayoutAdjuster
	private lateinit var documentTypeUIModel: DocumentTypeUiModel
	private var isOnConfirmationStep = false
	private val lifecycleAwareDialog: LifecycleAlertDialog = LifecycleAlertDialog(this)

	internal lateinit var announcementService: AccessibilityAnnouncer
	private val handler = Handler()
	private var wasConfirmationNotShown = true
	private var isCameraViewInitialised = false

	private lateinit var livenessControlButton: ActionButton
	private lateinit var dummyView: View

	private var recorder: CaptureCamera.RecorderController? = null

	private lateinit var overlayView: OverlayView

	override fun onPoaImageCroppedAndSavedToFile(fileName: String) {
        finishWithResult(RESULT_OK, Intent().putExtra(StringLookup.lookup("14022"), fileName))
    }

	override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        presenter.handlePermissionsResult(requestCode, grantResults, permissions)
    }

	override fun onResume() {
        ActivityHooks.onActivityResumed(this)
        super.onResume()
        showExistingLoadingDialog()
        presenter.onViewResumed(this, captureType)
    }

	override fun onRetakeSelfieButtonClick() {
        presenter.onCaptureDiscarded()
    }

	override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val captureState = presenter.state
        // The presenter state is saved under a looked-up key, so a restore has to read the same
        // key.
        outState.putParcelable(StringLookup.lookup("14027"), captureState)
    }

	override fun onStart() {
        super.onStart()
        // While the confirmation step is showing, returning to the foreground does not restart
        // capture or the liveness challenges.
        if (!isOnConfirmationStep()) {
            presenter.onStart(docSide, wasConfirmationNotShown, isOnConfirmationStep())
            if (captureType == CaptureType.VIDEO) {
                startLivenessChallenges()
            }
        }
    }

	override fun onStop() {
		super.onStop()

		presenter.stop()

		// overlayView is lateinit and touching it before assignment throws, so the overlays are
		// hidden only once the camera view is set up.
		if (isCameraViewInitialised) {
			overlayView.setOverlayVisibility(showFace = false, showDocument = false)
		}

		// Only for video capture, and only when a recorder exists but is not recording; a null
		// recorder gives null, not false, so the button is left as it is.
		if (captureType.isVideo() && recorder?.isRecording() == false) {
			ViewVisibilityUtils.setViewVisibility(livenessControlButton, true)
		}

		// Passing null drops every pending callback and message posted to this handler, so nothing
		// queued fires after the screen has stopped.
		handler.removeCallbacksAndMessages(null)
	}

	override fun onStopDuringExitWhenSentToBackgroundMode() {
        finishWithResultCode(444)
    }

	override fun onStorageThresholdReached() {
        // The recording is cancelled before the dialog appears, and confirming the dialog leaves
        // the screen through back navigation.
        recorder?.cancel()
        lifecycleAwareDialog.show(
            R.string.onfido_video_capture_error_storage_title,
            R.string.onfido_video_capture_error_storage_detail,
            R.string.onfido_ok
        ) { onBackPressed() }
    }

	override fun onTokenExpired() = showUnexpectedError()

	override fun onToolbarBackEvent(): Boolean {
        onBackPressed()
        return true
    }

	override fun onUploadSelfieButtonClick() {
        presenter.onCaptureConfirmed()
    }

	override fun onValidDocumentUpload(documentUpload: DocumentRecord) {
		// The first valid upload only moves to the confirmation step; a later upload while already
		// confirming finishes with RESULT_OK.
		if (isOnConfirmationStep()) {
			finishWithResult(Activity.RESULT_OK, buildCaptureIntent(documentUpload.id, documentUpload, false))
		} else {
			showConfirmationStep()
			setConfirmationButtons(false)
		}
	}

	fun onVideoTimeoutExceeded() {
        // Capture and face tracking are halted before the timeout is tracked and the dialog is
        // shown, so no new frames arrive behind it.
        presenter.stop()
        findViewById<LivenessOverlayView>(R.id.livenessOverlayView).stopFaceTracking()
        presenter.trackVideoCaptureTimeout()
        lifecycleAwareDialog.show(
            R.string.onfido_video_capture_prompt_title_timeout,
            R.string.onfido_video_capture_prompt_detail_timeout,
            R.string.onfido_video_capture_prompt_button_timeout
        ) { onDialogDismissed(this, it) }
    }

	/**
	 * Same two-stage flow as a valid upload, except the error type is also shown on the
	 * confirmation step.
	 */
	override fun onWarningBinaryResult(documentId: String, errorType: ErrorType, nfcSupported: Boolean) {
		if (isOnConfirmationStep()) {
			finishWithResult(Activity.RESULT_OK, buildCaptureIntent(documentId, nfcSupported = nfcSupported))
		} else {
			showConfirmationStep()
			setConfirmationButtons(false)
			presenter.showErrorType(errorType)
		}
	}

	override fun onWarningDocumentUpload(documentUpload: DocumentRecord, errorType: ErrorType) {
		if (isOnConfirmationStep()) {
			finishWithResult(Activity.RESULT_OK, buildCaptureIntent(documentUpload.id, documentUpload, false))
		} else {
			showConfirmationStep()
			setConfirmationButtons(false)
			presenter.showErrorType(errorType)
		}
	}

	override fun openCaptureScreen() {
		// The flag is cleared first, because the steps below treat the screen as being back in
		// capture mode.
		isOnConfirmationStep = false
		hideLoadingDialog()

		startCamera()

		removeVideoRecordingFragment()

		// Clearing the bitmap keeps the previous capture from appearing at the next confirmation
		// step.
		findViewById<ConfirmationImageView>(R.id.confirmationImage).setImageBitmap(null)
		setConfirmationVisible(false)

		presenter.clearEdges()
		overlayView.switchConfirmationMode(false)
		findViewById<CaptureOverlayTextView>(R.id.overlayTextContainer)
			.setCaptureOverlayText(captureType, documentTypeUIModel, docSide)

		findViewById<ChallengeModel>(R.id.postCaptureValidationBubble).setState(ChallengeModel.BubbleState.Hidden)

		findViewById<CaptureConfirmationButtons>(R.id.confirmationButtons).setListener(presenter)
		findViewById<CaptureConfirmationButtons>(R.id.confirmationButtons).setErrorState(
			showError = false,
			captureType = captureType,
			discardText = documentTypeUIModel.readabilityDiscardLabel,
			confirmText = documentTypeUIModel.readabilityConfirmationLabel
		)

		applyDarkToolbarTheme()

		captureActivityLayoutAdjuster.adjustLayoutParams(isOnConfirmationStep())

		updateContentDescriptions()

		val toolbarTitle = presenter.getToolbarContent(captureType, isOnConfirmationStep())
		setToolbarTitle(toolbarTitle)

		// wasConfirmationNotShown is passed as false here, unlike in onStart.
		presenter.onStart(docSide, false, isOnConfirmationStep())
	}

	override fun playSingleFrameAutoCapturedAnimation() {
        overlayView.onSingleFrameAutoCaptured { onReciteDelayElapsed(this) }
    }

	/**
	 * Read from the intent on every access; missing extras throw a NullPointerException and a
	 * value of another type throws a ClassCastException.
	 */
	override val captureType: CaptureType
		get() = intent.extras!!.getSerializable(StringLookup.lookup("13965")) as CaptureType

	override fun recreate() {
        // Instead of recreating in place, this finishes with code 433, a true flag and the current
        // intent.
        finishWithResult(
            433,
            Intent()
                .putExtra(StringLookup.lookup("14041"), true)
                .putExtra(StringLookup.lookup("14042"), getIntent())
        )
    }

	override fun removeDummyViewsAccessibility() {
        dummyView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
    }

	override fun resetDocumentRecordingState() {
		ViewVisibilityUtils.setVisibilityAnimated(findViewById<CaptureOverlayTextView>(R.id.overlayTextContainer), true)
		overlayView.resetDocumentOverlay()
		findViewById<ConfirmationImageView>(R.id.confirmationImage).setImageBitmap(null)
	}

}
