package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.app.Activity
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import app.device2.ActivityHooks
import app.feature.data.remote.model.DocumentRecord
import com.dallavex.android.sdk.core.R
import com.dallavex.android.sdk.core.util.makeGone
import com.dallavex.android.sdk.core.util.setGone
import com.dallavex.android.sdk.core.util.setInvisible
import com.dallavex.android.sdk.core.util.setTitleNotImportantForAccessibility
import com.privabex.android.sdk.capture.internal.camera.CameraController
import com.privabex.android.sdk.capture.internal.camera.PreviewFrame
import com.dallavex.android.sdk.internal.detector.rectangle.DetectionOverlayView
import com.dallavex.android.sdk.internal.detector.rectangle.RectDetectionState
import sdk.core.capture.flow.document.model.FailureKey
import com.dallavex.android.sdk.core.di.CaptureComponent
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ConfirmationImageView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CrashReportManager
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.LivenessOverlayView
import com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen.ScreenView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.SelfieFragmentContainer
import com.dallavex.android.sdk.core.ui.capture.validation.CaptureActivityLayoutAdjuster
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.realtime.validation.ValidationBubbleOffsetDelegate
import com.app.sdk.flow.base.ui.documenttype.DocumentTypeUiModel
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton

/**
 * Capture screen: handles the confirmation step, image capture results, upload errors,
 * liveness feedback and the activity lifecycle callbacks.
 */
class CaptureFragment : CrashReportManager(), OverlayView.Listener, CapturePresenter.CaptureController,
    LivenessOverlayView.ConfirmationStepListener, ScreenView.CaptureFeedbackListener, SelfieFragmentContainer {
    private var previewImage: PreviewFrame? = null
    /**
     * Decides the back behaviour, the attempt flag passed on upload failures and the outcome of
     * onDocumentCreated.
     */
    private var isOnConfirmationStep = false
    private lateinit var overlayMetrics: OverlayMetrics
    private lateinit var validationBubbleOffsetDelegate: ValidationBubbleOffsetDelegate
    private var recorder: CameraController.RecorderController? = null
    private lateinit var captureActivityLayoutAdjuster: CaptureActivityLayoutAdjuster
    private lateinit var captureUploadService: CaptureUploadService
    private lateinit var documentTypeUIModel: DocumentTypeUiModel
    private lateinit var livenessControlButton: ActionButton
    private lateinit var overlayView: OverlayView
    /**
     * Bound to the looper of the thread that creates the screen.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs ahead of super.onCreate, so the hooks are in place before the base class handles
        // savedInstanceState.
        ActivityHooks.applyHooks(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onfido_activity_capture)
        val sdkComponent = CaptureComponent.getInstance()
        // Injection has to come before setupPresenter and anything else that reads injected
        // members.
        sdkComponent.buildComponent().inject(this)
        // Both helpers are registered as lifecycle observers below, so they follow this screen's
        // lifecycle without explicit calls.
        captureActivityLayoutAdjuster = CaptureActivityLayoutAdjuster(this, captureType, docSide)
        validationBubbleOffsetDelegate = ValidationBubbleOffsetDelegate(
            findViewById<RelativeLayout>(R.id.content),
            listOf(R.id.liveValidationBubble, R.id.postCaptureValidationBubble),
            captureType
        )
        lifecycle.addObserver(captureActivityLayoutAdjuster)
        lifecycle.addObserver(validationBubbleOffsetDelegate)
        requireIntentExtra()
        loadDocumentFormatFromIntent()
        // Must run before the DOCUMENT branch below, which reads the readability labels from
        // documentTypeUIModel; a lateinit read before assignment throws.
        updateDocumentUiModel()
        setupCaptureButton(captureType)
        setupDummyAccessibilityView()

        when (captureType) {
            CaptureType.DOCUMENT -> {
                val doc = findViewById<ConfirmationButtonsView>(R.id.confirmationButtons)
                doc.setDocumentCapture(
                    documentTypeUIModel.readabilityDiscardLabel,
                    documentTypeUIModel.readabilityConfirmationLabel
                )
            }
            CaptureType.FACE -> {
                val face = findViewById<ConfirmationButtonsView>(R.id.confirmationButtons)
                face.setFaceCapture()

                val imageFace = findViewById<ConfirmationImageView>(R.id.confirmationImage)
                // A null listener removes touch handling from the face confirmation image.
                imageFace.setOnTouchListener(null)
            }
            else -> Unit
        }

        setupPresenter()
        removeVideoRecordingFragment()
        // Runs last so restored state is applied to a fully built screen and presenter.
        restoreState(savedInstanceState)
    }

    override fun onImageCaptured(image: PreviewFrame) {
        previewImage = image
        updateConfirmationImage(image.data)

        // Copied to a local so the null check below smart-casts it.
        val currentDocType = documentType
        val visibleRect = overlayMetrics.realCaptureRect

        // A DOCUMENT capture whose type is null skips validation and goes straight to
        // confirmation.
        if (captureType == CaptureType.DOCUMENT && currentDocType != null) { // We need to run scan validations for document capture
            val frame = toCameraFrame(image, visibleRect)
            presenter.applyPostCaptureValidations(frame, currentDocType, docSide, countryCode)
        } else { // Otherwise, show confirmation screen immediately
            showConfirmationStep()
        }
    }

    override fun onCaptureForProofOfAddressDone(image: PreviewFrame, visibleRect: RectF) {
        val frame = toCameraFrame(image, visibleRect)
        presenter.cropImageAndSaveToFile(image.data, frame)
    }

    /**
     * Handles an upload error according to its type.
     */
    override fun onUploadError(errorType: FailureKey) {
        // Validation keys go to the presenter along with the capture type. KeyVariantA and
        // KeyVariantO pass !isOnConfirmationStep, which is true when the upload started from the
        // capture screen.
        when (errorType) {
            is FailureKey.KeyVariantB,
            FailureKey.KeyVariantE,
            FailureKey.KeyVariantF,
            FailureKey.KeyVariantG,
            FailureKey.KeyVariantC,
            FailureKey.KeyVariantD,
            FailureKey.KeyVariantH,
            FailureKey.KeyVariantI,
            FailureKey.KeyVariantJ,
            FailureKey.KeyVariantK,
            FailureKey.KeyVariantL -> presenter.onUploadValidationError(errorType, captureType)

            is FailureKey.KeyVariantA -> presenter.onUploadFailure(!isOnConfirmationStep)

            is FailureKey.InvalidCertificate -> onInvalidCertificateDetected(errorType.message)

            is FailureKey.KeyVariantN -> showUnexpectedError()

            is FailureKey.KeyVariantO -> presenter.onUploadFailureWithGeoblocking(attempt = !isOnConfirmationStep)

            is FailureKey.KeyVariantM -> presenter.onGeneralUploadError()
        }
    }

    override fun onDocumentCreated(documentId: String, nfcSupported: Boolean) {
        // On the confirmation step, creating the document ends the screen with RESULT_OK. Before
        // that step, it only moves the user to confirmation.
        if (isOnConfirmationStep) {
            hideLoadingDialog()
            val resultIntent = buildResultIntent(documentId = documentId, nfcSupported = nfcSupported)
            finishWithResult(Activity.RESULT_OK, resultIntent)
        } else {
            showConfirmationStep()
            setConfirmationButtons(false)
        }

    }

    override fun onDocumentUploaded(documentUpload: DocumentRecord) =
        presenter.onDocumentUploaded(documentUpload)

    /**
     * On the confirmation step, back returns to the camera instead of leaving. The video fragment
     * is removed before the capture screen reopens.
     */
    override fun onBackPressed() = when {
        isOnConfirmationStep -> {
            presenter.trackConfirmationBackButtonClicked()
            removeVideoRecordingFragment()
            openCaptureScreen()
        }
        else -> {
            presenter.trackCaptureBackButtonClicked()
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Without the extra param none of the cleanup below runs.
        if (hasExtraParam().not()) {
            return
        }

        captureUploadService.stop()
        dismissUploadingDialog()
        // A null token removes every pending callback and message on this handler, so nothing
        // posted runs after destroy.
        handler.removeCallbacksAndMessages(null)
        presenter.onDestroy()
    }

    override fun isOnConfirmationStep() =
        isOnConfirmationStep

    override fun onDocumentVideoUploaded(documentUpload: DocumentRecord) =
        presenter.onDocumentUploaded(documentUpload)

    override fun onDocumentVideoUploaded() = presenter.onDocumentVideoUploaded()

    override fun onDocumentVideoRecordingCompleted() {
        // With no recorder set, the safe call makes this a no-op.
        recorder?.finish()
    }

    override fun onChallengesCompleted() {
        recorder?.finish()
    }

    override fun showUnexpectedError() =
        showError(446)

    override fun onChallengeLoadingViewStateChanged(screenState: ScreenView.LivenessLoadingState) {
        when {
            // Hidden hides the overlay, ChallengesReady hands the challenges on, and Loading
            // changes nothing.
            screenState == ScreenView.LivenessLoadingState.Hidden -> overlayView.makeGone()
            screenState is ScreenView.LivenessLoadingState.ChallengesReady -> onLivenessChallengesReady(screenState.livenessChallengesViewModel)
            screenState == ScreenView.LivenessLoadingState.Loading -> Unit
        }
    }

    override fun onErrorObservingHeadTurnResults() {
        // Face tracking is stopped before the timeout path runs.
        presenter.stopFaceTracking()
        onFaceTrackingTimeout()
    }

    override fun onAccessibleCaptureRectangleDetectionResult(result: RectDetectionState) {
        findViewById<DetectionOverlayView>(R.id.onfido_accessible_rect_detector_frame).update(result)
    }

    override fun onAccessibleCaptureDocumentOverlayTextChanged(
        mainTextResId: Int,
        mainTextContentDescriptionResId: Int
    ) {
        findViewById<CaptureOverlayTextView>(R.id.overlayTextContainer).setMainText(
            mainTextResId,
            mainTextContentDescriptionResId,
            notImportantForAccessibility = true
        )
    }

    override fun makeToolbarTitleNotImportantForAccessibility() =
        findViewById<Toolbar>(R.id.toolbar).setTitleNotImportantForAccessibility()

    override fun hideLivenessControlButton() = livenessControlButton.setInvisible(false)

    override fun hideVideoRecordingProgressBar() = findViewById<View>(R.id.videoRecordingContainer).setGone(false)

    override fun onChallengesErrorBackPressed() = onBackPressed()
}
