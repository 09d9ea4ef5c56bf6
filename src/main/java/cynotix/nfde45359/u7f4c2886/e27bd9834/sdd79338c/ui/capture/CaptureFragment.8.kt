package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.content.Intent
import android.os.Handler
import android.view.View
import app.crypto.StringLookup
import app.device2.ActivityHooks
import com.quanenix.android.sdk.core.R
import com.dallavex.android.sdk.internal.detector.document.DocumentDetectionState
import com.privabex.android.sdk.capture.internal.camera.CameraController
import com.privabex.android.sdk.capture.internal.camera.PreviewFrame
import com.quanenix.android.sdk.core.ui.ConnectivityAwareActivity
import com.quanenix.android.sdk.core.ui.capture.document.CropTypeHandler
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.LivenessOverlayView
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ChallengeIndexEntry
import com.quanenix.android.sdk.core.ui.capture.factory.liveness.device2.LivenessChallengesLoadingView
import com.quanenix.android.sdk.core.ui.capture.realtime.ActivityLayoutAdjuster
import com.quanenix.android.sdk.core.ui.capture.realtime.NfcIntentExtras
import com.quanenix.android.sdk.core.ui.nfc.screens.NfcProperties
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton
import com.app.sdk.flow.base.util.LifecycleAlertDialog
import com.quanenix.android.sdk.core.util.getReadingTimeMillis
import com.quanenix.android.sdk.core.util.requestAccessibilityFocus
import com.quanenix.android.sdk.core.util.setInvisible
import com.quanenix.android.sdk.core.util.setInvisibleDefaults
import com.quanenix.android.sdk.core.util.setVisibilityAnimated
import com.quanenix.android.sdk.core.util.setVisibleDefaults
import com.sdk.api.capture.validation.model.ChallengeModel
import com.quanenix.data.remote.model.PhotoUpload
import io.reactivex.rxjava3.core.Completable

// This file shows part of the class CaptureFragment: the callbacks that react to face detection,
// timeouts, overlay metrics, liveness challenges and the NFC result.
// Members used here and declared in other parts:
// private fun toCropBounds(rect: RectF, cropRect: PreviewFrame.CropRegion): FrameRect
// private fun updateDummyViewLayout(visibleCaptureRect: RectF)
// private fun onCaptureRegionChanged(rect: RectF)
// private fun positionVideoIndicator(captureRect: RectF)
// private fun updateLivenessTextPosition(captureRect: RectF)
// private fun DocumentDetectionState.isFaceInOval(ovalFrame: FrameRect): Boolean
// private fun buildPhotoUploadIntent(photoUpload: PhotoUpload): Intent
// private fun buildIntent(documentId: String, documentSide: DocumentSide?, isNfcSupported: Boolean): Intent
// private fun hideLoadingDialog()
// private fun onDialogDismissed(dialogInterface: DialogInterface)
// private fun showGlareBubble()
// fun isOnConfirmationStep(): Boolean
// fun setConfirmationButtons(isGenericMessage: Boolean)
// fun showConfirmationStep()
internal class CaptureFragment :
    ConnectivityAwareActivity(), OverlayView.Listener, CapturePresenter.CaptureView,
    LivenessOverlayView.Callback, LivenessChallengesLoadingView.Listener, CropTypeHandler {

    private lateinit var overlayView: OverlayView
    private lateinit var overlayMetrics: OverlayMetrics
    private lateinit var livenessControlButton: ActionButton
    private lateinit var captureButton: View
    private lateinit var captureActivityLayoutAdjuster: ActivityLayoutAdjuster
    private var isOnConfirmationStep = false
    private var livenessChallengesLoadingView: LivenessChallengesLoadingView? = null
    private var recorder: CameraController.RecorderController? = null
    private val lifecycleAwareDialog = LifecycleAlertDialog(this)
    private val handler = Handler()
    private val glareBubbleRunnable = Runnable { showGlareBubble() }
    private var wasConfirmationNotShown = true

    override fun onFaceDetected(faceDetectionResult: DocumentDetectionState) {
        if (faceDetectionResult !is DocumentDetectionState.Detected) return
        // overlayMetrics is lateinit, so a Detected result that arrives before the first
        // onOverlayMetrics call throws instead of building the oval frame.
        val ovalFrame = toCropBounds(overlayMetrics.realCaptureRect, faceDetectionResult.cropRect)

        // Auto-start happens only when nothing is recording, the face sits inside the oval and
        // manual liveness capture is off; otherwise the detection is ignored.
        if (recorder?.isRecording != true &&
            faceDetectionResult.isFaceInOval(ovalFrame) &&
            !onfidoConfig.manualLivenessCapture
        ) {
            setInvisible(livenessControlButton, false)
            // concatArray runs these one after another, and blockingAwait holds this callback
            // until the vibration, the interrupt and the success announcement have all completed.
            Completable.concatArray(
                vibratorService.vibrate(),
                announcementService.interruptAnnouncement(),
                announcementService.announce(
                    getString(R.string.onfido_video_capture_frame_success_accessibility)
                )
            ).blockingAwait()
            findViewById<View>(R.id.overlayTextContainer).setVisibilityAnimated(false)
            overlayView.resetOverlay()
            presenter.onFaceDetected()

            // Recording starts once the success announcement has had time to be read
            val faceDetectedDelay =
                getString(R.string.onfido_video_capture_frame_success_accessibility)
                    .getReadingTimeMillis()

            handler.postDelayed({
                // Checked again because recording may have begun during the reading delay;
                // repeated detections can each post this block.
                if (recorder?.isRecording != true) {
                    overlayView.setOverlayEnabled()
                    presenter.onAutoLivenessRecordingStart()
                }
            }, faceDetectedDelay)
        }
    }

    /**
     * The manual control is shown and takes screen-reader focus so the user can continue without
     * auto-detection.
     */
    override fun onFaceDetectionTimeout() {
        livenessControlButton.setVisibleDefaults()
        livenessControlButton.requestAccessibilityFocus()
    }

    override fun onFaceOutTimeout() {
        // The recording is cancelled and the presenter stopped before the restart prompt appears,
        // so nothing keeps capturing behind the dialog.
        recorder?.cancel()
        presenter.stop()
        findViewById<LivenessOverlayView>(R.id.livenessOverlayView).stopFaceTracking()
        presenter.trackVideoCaptureTimeout()

        lifecycleAwareDialog.show(
            message = R.string.onfido_video_capture_prompt_header_restart,
            subMessage = R.string.onfido_video_capture_prompt_detail_restart,
            dismissText = R.string.onfido_video_capture_prompt_button_restart,
            onDismiss = { onDialogDismissed(it) }
        )
    }

    override fun onFaceTrackingTimeout() {
        livenessControlButton.setVisibleDefaults()
        livenessControlButton.requestAccessibilityFocus()
    }

    override fun onImageProcessingFinished() {
        // One shared Runnable instance is posted, so the same object can be passed to the handler
        // to cancel a pending bubble.
        handler.postDelayed(glareBubbleRunnable, 300L)
    }

    override fun onInvalidCertificateDetected(message: String) {
        finishWithResult(
            445,
            Intent().putExtra(StringLookup.lookupSecureString("14007"), message)
        )
    }

    override fun onLivePhotoUploaded(photoUpload: PhotoUpload) {
        presenter.onFaceSelfieUploaded()
        finishWithResult(RESULT_OK, buildPhotoUploadIntent(photoUpload))
    }

    override fun onLivenessChallengeFinished() {
        overlayView.showFaceConfirmationTick {
            overlayView.setOverlayEnabled(false, false)
            // The overlay stays disabled for 500 ms after the tick finishes, then the presenter
            // issues the next challenge.
            handler.postDelayed({ presenter.issueNextChallenge() }, 500L)
        }
    }

    override fun onManualFallbackDelayFinished() {
        // The manual fallback applies only before the confirmation step and when the document
        // would otherwise be auto-captured.
        if (!isOnConfirmationStep() && presenter.shouldAutoCaptureDocument()) {
            captureButton.setVisibleDefaults()
            findViewById<ChallengeModel>(R.id.liveValidationBubble).apply {
                setContent(
                    ChallengeModel.LiveValidationBubbleContent.GlareAlertContent(
                        R.string.onfido_doc_capture_alert_manual_capture_title,
                        R.string.onfido_doc_capture_alert_manual_capture_detail
                    ),
                    true
                )
                setVisibilityCommand(ChallengeModel.BubbleState.Show(ChallengeModel.Commands.Visible(true)), true)
                setState(
                    ChallengeModel.LockState.HARD_LOCK
                )
                // The hard-locked bubble hides itself after the reading time.
                handler.postDelayed(
                    { setVisibilityCommand(ChallengeModel.BubbleState.Hidden, true) },
                    readingTimeMilliseconds()
                )
            }
        }
    }

    override fun onNextChallenge(livenessChallengeViewModel: ChallengeIndexEntry) {
        val index = livenessChallengeViewModel.index
        val challenge = livenessChallengeViewModel.challenge
        val isLastChallenge = livenessChallengeViewModel.isLastChallenge
        presenter.onNextChallenge(challenge)
        // The last challenge labels the button as finish; every earlier one gets the fallback
        // label.
        val buttonText = if (isLastChallenge) {
            R.string.onfido_video_capture_button_primary_finish
        } else {
            R.string.onfido_video_capture_button_primary_fallback
        }
        findViewById<LivenessOverlayView>(R.id.livenessOverlayView).updateInfo(
            challenge,
            onfidoConfig
        )
        presenter.trackLivenessChallenge(index, challenge.type)
        livenessControlButton.text = getString(buttonText)
    }

    override fun onNfcPropertiesFetched(documentId: String, nfcProperties: NfcProperties) {
        // A second delivery while confirming ends the screen with the NFC properties attached; the
        // first delivery only switches to the confirmation step.
        if (isOnConfirmationStep()) {
            hideLoadingDialog()
            finishWithResult(
                RESULT_OK,
                NfcIntentExtras.putNfcProperties(
                    buildIntent(
                        documentId,
                        isNfcSupported = false
                    ),
                    nfcProperties
                )
            )
        } else {
            showConfirmationStep()
            setConfirmationButtons(false)
        }
    }

    override fun onOverlayMetrics(overlayMetrics: OverlayMetrics) {
        // Stored first so the presenter call and later face detections read the new rectangles.
        this.overlayMetrics = overlayMetrics
        presenter.onOverlayMetricsChanged(overlayMetrics)
        val rect = overlayMetrics.visibleCaptureRect
        // Layout params depend on whether the confirmation step is showing, so they are recomputed
        // on every metrics change.
        captureActivityLayoutAdjuster.adjustLayoutParams(isOnConfirmationStep())
        onCaptureRegionChanged(rect)
        updateLivenessTextPosition(rect)
        positionVideoIndicator(rect)
        // The loading view may be absent; when present, it is kept below the bottom edge of the
        // visible capture area.
        livenessChallengesLoadingView?.setTopLimit(overlayMetrics.visibleCaptureRect.bottom)
        // The manual button and bubble are hidden only while the confirmation has not been shown.
        if (presenter.shouldHideManualDocumentCaptureButton() && wasConfirmationNotShown) {
            captureButton.setInvisibleDefaults()
            findViewById<ChallengeModel>(R.id.liveValidationBubble)
                .setVisibilityCommand(ChallengeModel.BubbleState.Hidden, true)
        }
        updateDummyViewLayout(overlayMetrics.visibleCaptureRect)
    }

    override fun onPause() {
        // The hook runs before the presenter and super pause.
        ActivityHooks.notifyPause(this)
        presenter.onPause()
        super.onPause()
    }

    fun onPictureCaptured(image: PreviewFrame) {
        presenter.onPictureCaptured(image)
    }
}
