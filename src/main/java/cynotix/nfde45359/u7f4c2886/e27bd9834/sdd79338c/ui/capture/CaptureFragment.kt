package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentContainerView
import app.crypto.StringLookup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.app.sdk.flow.base.DocumentFormat
import com.quanenix.android.sdk.capture.R
import com.app.sdk.flow.base.util.ImageUtils
import com.app.sdk.flow.base.util.LifecycleAlertDialog
import com.quanenix.android.sdk.capture.common.disposeOnDestroy
import com.quanenix.android.sdk.capture.common.setVisibleDefaults
import com.quanenix.android.sdk.capture.internal.accessibility.AnnouncementService
import com.quanenix.android.sdk.capture.internal.accessibility.VibratorService
import com.privabex.android.sdk.capture.internal.camera.CameraController
import com.privabex.android.sdk.capture.internal.camera.PreviewFrame
import com.quanenix.mobile.sdk.media.core.capture.camera.CameraXCamera
import com.quanenix.android.sdk.capture.internal.config.RemoteConfig
import com.quanenix.android.sdk.capture.internal.performance.trackers.NavigationTracker
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import com.app.platform.sdk.module.feature.signing.PayloadHelper
import com.app.platform.sdk.module.feature.signing.PayloadSigner
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CrashReportManager
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.LivenessOverlayView
import com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen.ScreenView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.PhotoFragment
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.SelfieFragmentContainer
import com.quanenix.android.sdk.capture.ui.camera.util.CaptureLayoutAdjuster
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.realtime.validation.ValidationBubbleOffsetDelegate
import com.app.sdk.flow.base.ui.documenttype.DocumentTypeUiModel
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton
import com.quanenix.android.sdk.capture.upload.DocumentUploader
import com.quanenix.api.client.token.sdk.ApiClient
import javax.inject.Inject

class CaptureFragment : CrashReportManager(), OverlayView.Listener, CapturePresenter.CaptureController,
    LivenessOverlayView.ConfirmationStepListener, ScreenView.CaptureFeedbackListener, SelfieFragmentContainer {
    companion object {
        private const val DEFAULT_JPEG_QUALITY = 90
        private const val FACE_DETECTION_OVAL_THRESHOLD_PERCENTAGE = 0.3f
        private const val GLARE_BUBBLE_FINAL_ANIMATION_DELAY_MS = 300L
        private const val HIGHEST_IMAGE_QUALITY = 100
        private const val IS_FRONT_SIDE_DEFAULT = true
        private const val LIVENESS_CHALLENGE_FINISHED_DELAY_MS = 500L
        private const val MRZ_OCR_FONT_TEMPLATE_HEIGHT = 53
        private const val MRZ_OCR_FONT_TEMPLATE_WIDTH = 1335
        private const val RECITE_LIVENESS_BUTTON_DELAY_MS = 5000L
        private val CAPTURE_TYPE_PARAM = StringLookup.lookupSecureString("13853")
        private val DOC_COUNTRY = StringLookup.lookupSecureString("13854")
        private val DOC_CUSTOM_TITLE = StringLookup.lookupSecureString("13855")
        private val DOC_FORMAT = StringLookup.lookupSecureString("13856")
        private val DOC_PAGES = StringLookup.lookupSecureString("13857")
        private val DOC_TYPE = StringLookup.lookupSecureString("13858")
        private val FRAGMENT_TAG_CONFIRMATION = StringLookup.lookupSecureString("13859")
        private val IS_FRONT_SIDE = StringLookup.lookupSecureString("13860")
        private val IS_PROOF_OF_ADDRESS = StringLookup.lookupSecureString("13861")
        private val IS_RECREATING_KEY = StringLookup.lookupSecureString("13862")
        private val KEY_STATE = StringLookup.lookupSecureString("13863")
        private val NFC_SUPPORTED = StringLookup.lookupSecureString("13864")
        private val ONFIDO_CONFIG = StringLookup.lookupSecureString("13865")
        @JvmField
        val POA_CAPTURED_FILE_NAME = StringLookup.lookupSecureString("13866")
        private val UPLOAD_ARTIFACT = StringLookup.lookupSecureString("13867")
        private val UPLOAD_ID = StringLookup.lookupSecureString("13868")
        @JvmField
        val VIDEO_PATH = StringLookup.lookupSecureString("13869")
    }
    @Inject lateinit var cryptography: PayloadSigner
    @Inject lateinit var payloadHelper: PayloadHelper
    @Inject internal lateinit var presenter: CapturePresenter
    @Inject lateinit var screenLoadTracker: NavigationTracker
    @Inject lateinit var onfidoApiService: DocumentUploader
    @Inject lateinit var schedulersProvider: SchedulerProvider
    @Inject lateinit var onfidoRemoteConfig: RemoteConfig
    @Inject lateinit var cameraxFactory: CameraXCamera.CameraFactory
    @Inject lateinit var imageUtils: ImageUtils
    @Inject lateinit var vibratorService: VibratorService
    @Inject lateinit var announcementService: AnnouncementService

    private lateinit var onfidoCamera: CameraController
    private var recorder: CameraController.RecorderController? = null
    private lateinit var dummyView: View
    private var captureButton: View? = null
    private var isCameraViewInitialised: Boolean = false
    private var captureActivityLayoutAdjuster: CaptureLayoutAdjuster? = null
    private var previewImage: PreviewFrame? = null
    private lateinit var captureUploadService: CaptureUploadService
    private var documentFormat: DocumentFormat? = null
    private var documentTypeUIModel: DocumentTypeUiModel? = null
    private var livenessChallengesLoadingView: ScreenView? = null
    private var livenessControlButton: ActionButton? = null

    private lateinit var overlayMetrics: OverlayMetrics
    private lateinit var overlayView: OverlayView

    private lateinit var validationBubbleOffsetDelegate: ValidationBubbleOffsetDelegate

    private val lifecycleAwareDialog: LifecycleAlertDialog = LifecycleAlertDialog(this)
    /**
     * The no-arg Handler binds to the Looper of the thread that constructs this fragment.
     */
    private val handler = Handler()
    private val glareBubbleRunnable: Runnable = CaptureRunnable(this)
    /**
     * This starts as true and is negated when passed to the presenter on resume.
     */
    private var wasConfirmationNotShown: Boolean = true

    private var isOnConfirmationStep: Boolean = false

    /**
     * The font sample is loaded once, on first access.
     */
    private val mrzOcrFontSample: LuminanceFrame by lazy { loadOcrFont() }

    // Maps a rect in view coordinates onto the cropped preview frame.
    private fun toCropBounds(cropSite: RectF, cropRegion: PreviewFrame.CropRegion): FrameRect {
        val scaleRatio = cropRegion.zoomFactor
        val offsetX = cropRegion.horizontalOffset
        val offsetY = cropRegion.verticalOffset

        // Scale is removed before the offset is added. For example, a view rect at (200, 100)
        // sized 400x300 with zoom 2 and offsets (50, 30) gives 200x150 at (150, 80).
        val cropWidth = cropSite.width() / scaleRatio
        val cropHeight = cropSite.height() / scaleRatio
        val cropLeft = offsetX + (cropSite.left / scaleRatio)
        val cropTop = offsetY + (cropSite.top / scaleRatio)
        // Arguments are width, height, left, top in that order. toInt() truncates, so fractional
        // edges are dropped.
        return FrameRect(
            cropWidth.toInt(),
            cropHeight.toInt(),
            cropLeft.toInt(),
            cropTop.toInt()
        )
    }

    private fun onDialogDismissClick(dialog: BottomSheetDialog, captureFragment: CaptureFragment) {
        // The sheet is dismissed before the capture UI is rebuilt.
        dialog.dismiss()
        captureFragment.initCaptureUi()
    }

    private fun onCaptureButtonClick(captureFragment: CaptureFragment) {
        // The capture is started before the shutter click is reported.
        captureFragment.capture(false)
        captureFragment.onShutterButtonClicked()
    }

    private fun onLivenessRecordClick(captureFragment: CaptureFragment) {
        with(captureFragment) {
            // A null recorder counts as not recording, so the click starts a recording.
            if (recorder?.isRecording() == true) {
                presenter.onManualLivenessNextClick()
            } else {
                presenter.onManualLivenessRecordingStart()
            }
        }
    }

    private fun getCameraLensFacing(): CameraController.CameraFacing =
        when (getCaptureType()) {
            CaptureType.FACE, CaptureType.VIDEO -> CameraController.CameraFacing.FRONT
            CaptureType.DOCUMENT -> CameraController.CameraFacing.BACK
        }

    private fun updateDummyViewLayout(visibleCaptureRect: RectF) {
        val visibleBitmapRect = Rect()
        // roundOut gives the smallest integer rect that encloses the float rect, so the view never
        // comes out smaller than the visible capture area.
        visibleCaptureRect.roundOut(visibleBitmapRect)

        // The cast assumes the parent is a RelativeLayout and throws ClassCastException otherwise.
        val layoutParams = dummyView.layoutParams as RelativeLayout.LayoutParams

        with(layoutParams) {
            width = visibleBitmapRect.width()
            height = visibleBitmapRect.height()
            leftMargin = visibleBitmapRect.left
            topMargin = visibleBitmapRect.top
            bottomMargin = resources.getDimensionPixelSize(
                R.dimen.onfido_capture_instructions_outer_top_margin
            )
        }

        // The params are assigned again so the changed fields take effect on the next layout.
        dummyView.apply { setLayoutParams(layoutParams) }
    }

    /**
     * Returns null when the toolbar has no navigation icon.
     */
    private fun tintNavigationIcon(color: Int): Unit? {
        return findViewById<Toolbar>(R.id.toolbar).navigationIcon?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    private fun onCaptureRegionChanged(frameRect: RectF) {
        // Only documents redraw the overlay, but the validation bubble offset is updated for every
        // capture type.
        if (getCaptureType() == CaptureType.DOCUMENT) {
            updateOverlay(frameRect)
        }
        validationBubbleOffsetDelegate.onCaptureRegionSet(frameRect)
    }

    private fun hasExtraParam() = intent.hasExtra(StringLookup.lookupSecureString("13895"))

    private fun loadDocumentFormatFromIntent() {
        setDocumentFormat(Companion.getDocumentFormat(intent))
    }

    private fun getGenericErrorMessageRes() = when (getCaptureType()) {
        CaptureType.DOCUMENT -> R.string.onfido_generic_error_doc_capture
        CaptureType.FACE -> R.string.onfido_generic_error_face_capture
        CaptureType.VIDEO -> R.string.onfido_generic_error_video_capture
    }

    private fun selectCardDocument() {
        // The format is set first so the content descriptions reflect CARD.
        setDocumentFormat(DocumentFormat.CARD)
        updateContentDescriptions()
    }

    private fun addFragmentIfAbsent() {
        // Nothing is done if a video recording fragment is already present. Otherwise replace()
        // swaps out whatever is in the container.
        if (getVideoRecordingFragment() != null) {
            return
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, PhotoFragment(), StringLookup.lookupSecureString("13946"))
            .commit()
        findViewById<FragmentContainerView>(R.id.fragmentContainer).setVisibleDefaults()
    }

    private fun getApplicantUuid(): String {
        val apiToken = onfidoConfig.token
        // This throws ClassCastException when the configured token is not an ApiClient.
        val apiClient = apiToken as ApiClient
        return apiClient.applicantUuid
    }

    private fun requireIntentExtra() {
        // require throws IllegalArgumentException with the looked-up message when the extra is
        // absent.
        require(intent.hasExtra(StringLookup.lookupSecureString("13872"))) { StringLookup.lookupSecureString("13873") }
    }
    private fun setupCameraFrameObserver() {
        // The frame subscription is disposed when the fragment is destroyed, so repeated calls
        // each add their own subscription until then.
        onfidoCamera.observeFrame().subscribe(ResultConsumer(this)).disposeOnDestroy(this)
        // The first call only sets the flag and never notifies the presenter. Later calls notify
        // only when not on the confirmation step, passing true when confirmation was shown.
        if (isCameraViewInitialised && !isOnConfirmationStep() && this::onfidoCamera.isInitialized) {
            presenter.onCaptureScreenResumedAfterCameraInitialized(!wasConfirmationNotShown)
        }
        isCameraViewInitialised = true

        // Only VIDEO capture adds the challenge loading view, and it keeps a reference to it.
        // Challenges are fetched after the listener is set, so results reach this fragment.
        if (getCaptureType() == CaptureType.VIDEO) {
            ScreenView(this).apply {
                setListener(this@CaptureFragment)
                fetchChallenges()
            }.also {
                livenessChallengesLoadingView = it
                findViewById<RelativeLayout>(R.id.content).addView(it)
            }
        }
    }

    /**
     * Arguments are positional, so this order must match the CaptureDataBundle constructor.
     */
    private fun createCaptureMetadata() = CaptureDataBundle(
        getCaptureType(),
        getDocumentType(),
        getCountryCode(),
        getDocumentFormat(),
        getDocSide(),
        getDocumentTitle(),
        getGenericDocPages()
    )
}
