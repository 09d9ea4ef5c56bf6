/*
 * Runs one capture screen for a document photo, a selfie or a liveness video, choosing the mode
 * from a capture type stored in the launching intent. The screen builds an overlay and starts a
 * CameraX or Camera1 controller once that overlay has been measured. It then streams preview
 * frames to CapturePresenter and acts on the presenter's callbacks to show bubbles, timers,
 * dialogs and a confirmation step. After capture it shows the image for confirmation, hands it to
 * an upload service and finishes with a result intent carrying the upload id, document details or
 * an error. The flags isOnConfirmationStep and wasConfirmationNotShown are shared by the lifecycle
 * methods, and they decide whether an upload callback moves the screen to confirmation or finishes
 * it.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.camera.view.PreviewView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.crypto.StringLookup
import app.crypto.e5af144c2
import app.device2.ActivityHooks
import app.feature.data.remote.model.DocumentRecord
import app.feature.data.remote.model.DocumentSide
import app.feature.data.remote.model.FileAttachment
import app.feature.data.remote.model.LivePhotoUpload as PhotoUpload
import app.feature.data.remote.model.PhotoCaptureRequest
import app.sdk.verification.document.model.details.GenericDocPages
import com.app.client.android.common.core.accessibility.AnnouncementService
import com.app.platform.sdk.module.feature.signing.PayloadHelper
import com.app.platform.sdk.module.feature.signing.PayloadSigner
import com.app.sdk.core.face.ui.capture.face.ImageCaptureConfig
import com.app.sdk.core.face.ui.capture.face.VideoConfig
import com.app.sdk.flow.base.DocumentFormat
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.component.CaptureComponent
import com.app.sdk.flow.base.internal.camera.Camera1Controller
import com.app.sdk.flow.base.internal.camera.resolution.FourByThreeProviders
import com.app.sdk.flow.base.internal.camera.resolution.ResolutionProviders
import com.app.sdk.flow.base.nfc.NfcArguments
import com.app.sdk.flow.base.ui.capture.common.IntentExtras.putNfcArguments
import com.app.sdk.flow.base.ui.capture.helpers.CaptureActivityLayoutAdjuster
import com.app.sdk.flow.base.ui.capture.helpers.DocumentSideResolver
import com.app.sdk.flow.base.ui.documenttype.DocumentTypeUiFactory
import com.app.sdk.flow.base.ui.documenttype.DocumentTypeUiModel
import com.app.sdk.flow.base.ui.orientation.Orientation
import com.app.sdk.flow.base.util.CountryCode
import com.app.sdk.flow.base.util.ImageUtils
import com.app.sdk.flow.base.util.LifecycleAlertDialog
import com.app.sdk.flow.base.util.ViewVisibilityUtils
import com.app.sdk.flow.base.util.color
import com.app.sdk.flow.base.util.deactivate
import com.app.sdk.flow.base.util.disposeOnDestroy
import com.app.sdk.flow.base.util.isGone
import com.app.sdk.flow.base.util.isVisible
import com.app.sdk.flow.base.util.readingTimeInMillis
import com.app.sdk.flow.base.util.requestAccessibilityFocus
import com.app.sdk.flow.base.util.resolveColorAttr
import com.app.sdk.flow.base.util.runOnMeasured
import com.app.sdk.flow.base.util.setContentDescription
import com.app.sdk.flow.base.util.setGone
import com.app.sdk.flow.base.util.setInvisible
import com.app.sdk.flow.base.util.setTitleNotImportantForAccessibility
import com.app.sdk.flow.base.util.setVisible
import com.dallavex.android.kit.core.ui.capture.DocumentUploader as CaptureUploadService
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import com.dallavex.android.sdk.internal.detector.document.DocumentDetectionState
import com.dallavex.android.sdk.internal.detector.rectangle.DetectionOverlayView
import com.dallavex.android.sdk.internal.detector.rectangle.RectDetectionState
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.imageview.ShapeableImageView
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ChallengeGroup
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ChallengeIndexEntry
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.LivenessChallenges
import com.prilaren.core.data.source.applicant.model.DocumentFile
import com.prilaren.core.data.source.applicant.model.toDocumentFile as toIdentityDocumentFile
import com.privabex.android.sdk.capture.internal.camera.CameraController
import com.privabex.android.sdk.capture.internal.camera.PreviewFrame
import com.quanenix.android.sdk.capture.internal.accessibility.VibratorService
import com.quanenix.android.sdk.capture.internal.model.toDocumentFile
import com.quanenix.android.sdk.capture.internal.performance.domain.Screen
import com.quanenix.android.sdk.capture.internal.performance.trackers.AnalyticsEvents
import com.quanenix.android.sdk.capture.internal.performance.trackers.NavigationTracker
import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import com.quanenix.android.sdk.capture.ui.camera.error.CameraException
import com.quanenix.android.sdk.capture.ui.camera.error.ImageCaptureException
import com.quanenix.android.sdk.capture.ui.camera.error.NoCameraException
import com.quanenix.android.sdk.capture.ui.camera.view.CameraSourcePreview
import com.quanenix.android.sdk.capture.validation.LiveValidationBubble
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker
import com.quanenix.android.sdk.core.ui.capture.realtime.NfcIntentExtras
import com.quanenix.android.sdk.core.ui.capture.util.CaptureStepDataHelper
import com.dallavex.android.sdk.core.ui.screens.nfc.NfcProperties
import com.quanenix.api.client.token.sdk.ApiClient
import com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen.ScreenView
import com.quanenix.mobile.sdk.core.ui.capture.nfc.NfcArgumentsReader
import com.quanenix.mobile.sdk.media.core.capture.camera.CameraXCamera
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ConfirmationImageView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CrashReportManager
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.LivenessOverlayView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.PhotoFragment
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.SelfieFragmentContainer
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.realtime.validation.ValidationBubbleOffsetDelegate
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.WatermarkView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader
import io.reactivex.rxjava3.core.Completable
import java.io.ByteArrayOutputStream
import java.io.File
import javax.inject.Inject
import sdk.client.core.service.api.errors.TitleInfo
import sdk.core.capture.flow.document.model.KeyVariant
import timber.log.Timber
/**
 * Acts both as the view that the presenter drives through CaptureController and as the listener
 * for the overlay, liveness and feedback views. Apart from what onSaveInstanceState stores, every
 * field below is rebuilt each time the screen is created.
 */
class CaptureFragment : CrashReportManager(), OverlayView.Listener, CapturePresenter.CaptureController,
    LivenessOverlayView.ConfirmationStepListener, ScreenView.CaptureFeedbackListener, SelfieFragmentContainer {
    @TrackingMarker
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
        /**
         * These keys are resolved through StringLookup when the companion is first used. The
         * intent helpers below pass their own lookup ids instead of reading these fields.
         */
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


        /**
         * Every public intent factory starts here, so they all target this class. The capture type
         * extra that each factory adds is what captureType and requireIntentExtra later read back.
         */
        private fun newIntent(context: Context) = Intent(context, CaptureFragment::class.java)

        /**
         * Create the intent for Capturing a document
         *
         * @param isDocumentCapture true for front side, false for backside
         * @param documentType   document type
         * @param countryCode document country
         * @param documentFormat document format
         */
        fun createIntent(
            context: Context,
            isDocumentCapture: Boolean,
            documentType: DocumentType?,
            countryCode: CountryCode?,
            documentFormat: DocumentFormat?,
            documentNfcArguments: NfcArguments,
            isProofOfAddress: Boolean = false,
            captureWebView: String? = null,
            genericDocPages: GenericDocPages? = null,
        ): Intent {

            // Each extra is keyed through a StringLookup id. The matching getter below uses the
            // same id, so changing a key here means changing its reader too.
            val intent = newIntent(context).putExtra(
                StringLookup.lookup("13431"),
                CaptureType.DOCUMENT
            ).putExtra(StringLookup.lookup("13432"), isDocumentCapture)
                .putExtra(StringLookup.lookup("13433"), documentType)
                .putExtra(StringLookup.lookup("13434"), countryCode)
                .putExtra(StringLookup.lookup("13435"), documentFormat)
                .putExtra(StringLookup.lookup("13436"), isProofOfAddress)
            // The custom title and the page layout are added only when given. When they are
            // absent, getGenericDocumentTitle returns null and getGenericDocumentPageSpecification
            // falls back to FRONT_AND_BACK.
            captureWebView?.let { intent.putExtra(StringLookup.lookup("13437"), it) }
            genericDocPages?.let { intent.putExtra(StringLookup.lookup("13438"), it) }
            // NFC arguments are written last by putNfcArguments. setupPresenter reads them back
            // through NfcArgumentsReader.
            return intent.putNfcArguments(documentNfcArguments)
        }

        /** The document intent in the form the workflow's launcher calls it. */
        fun createNfcIntent(
            context: Context, isFront: Boolean, documentType: DocumentType?, countryCode: CountryCode?,
            documentFormat: DocumentFormat?, arguments: NfcArguments,
        ): Intent = createIntent(context, isFront, documentType, countryCode, documentFormat, arguments)

        /**
         * A face intent carries only the capture type and an optional document type. Side, country
         * and format stay absent, so the side is left to DocumentSideResolver with
         * IS_FRONT_SIDE_DEFAULT as its fallback.
         */
        fun createFaceIntent(context: Context, documentType: DocumentType?): Intent = newIntent(context)
            .putExtra(StringLookup.lookup("13431"), CaptureType.FACE)
            .putExtra(StringLookup.lookup("13433"), documentType)

        /**
         * Create the intent for Liveness Capture
         *
         */
        fun createLivenessIntent(context: Context): Intent =
            newIntent(context).putExtra(StringLookup.lookup("13431"), CaptureType.VIDEO)

        /**
         * @return The document type to be captured
         */
        internal fun getDocTypeFrom(intent: Intent): DocumentType? {
            // A missing extra, or one of another type, gives null through the as? cast instead of
            // throwing.
            return intent.getSerializableExtra(StringLookup.lookup("13433")) as? DocumentType

        }

        /**
         * @return The document country to be captured
         */
        internal fun getDocumentCountryFrom(intent: Intent): CountryCode? {
            // As with the document type, a missing or mistyped extra yields null rather than an
            // exception.
            return intent.getSerializableExtra(StringLookup.lookup("13434")) as? CountryCode
        }

        internal fun getDocumentFormat(intent: Intent): DocumentFormat? {
            // This is read once in onCreate through loadDocumentFormatFromIntent. Later format
            // changes live only in the documentFormat field, never in the intent.
            return intent.getSerializableExtra(StringLookup.lookup("13435")) as? DocumentFormat

        }


        fun getGenericDocumentPageSpecification(intent: Intent): GenericDocPages {
            // A missing or mistyped extra falls back to FRONT_AND_BACK, so callers never see null
            // from this method.
            return intent.getSerializableExtra(StringLookup.lookup("13438")) as? GenericDocPages
                ?: GenericDocPages.FRONT_AND_BACK
        }

        fun getGenericDocumentTitle(intent: Intent): String? {
            // Null when createIntent received no captureWebView; buildCaptureIntent then leaves
            // the title extra out of the result.
            return intent.getStringExtra(StringLookup.lookup("13437"))
        }

        fun getMediaSupportedNFC(intent: Intent): Boolean {
            // Meant for the result intent built by buildCaptureIntent, where the NFC flag is
            // stored under the same lookup id. A missing flag reads as false.
            return intent.getBooleanExtra(StringLookup.lookup("13884"), false)
        }

        /**
         * @return The uploaded artifact stored in the intent
         */
        fun getUploadedArtifact(intent: Intent): DocumentFile? {
            // Reads a result intent. The extra is present only when an upload record reached
            // buildCaptureIntent or a live photo reached buildPhotoUploadIntent; otherwise this
            // returns null.
            return intent.getParcelableExtra(StringLookup.lookup("13887"))
        }

        /**
         * @return The uploaded artifact id stored in the intent
         */
        fun getUploadedFileId(intent: Intent): String {
            // The !! throws NullPointerException when the intent has no id. Call this only on
            // result intents that carry one, such as those from buildCaptureIntent or
            // buildPhotoUploadIntent.
            return intent.getStringExtra(StringLookup.lookup("13879"))!!
        }

        /**
         * An absent extra reads as false, matching the default of createIntent.
         */
        internal fun isProofOfAddress(intent: Intent): Boolean =
            intent.getBooleanExtra(StringLookup.lookup("13436"), false)

        @JvmStatic
        fun setActionBarTitle(it: ActionBar, title: Int) {
            it.setTitle(title)
        }

        @JvmStatic
        fun handleCameraUnavailable(captureFragment: CaptureFragment) {
            // startCamera calls this when the controller reports NotSupported. It leads to the
            // camera-in-use dialog.
            captureFragment.onCameraUnavailable()
        }

        @JvmStatic
        @Suppress("Unused")
        private fun lockCaptureState(challengeModel: LiveValidationBubble) {
            // Sets SOFT_LOCK on the bubble, unlike the HARD_LOCK that
            // onManualFallbackDelayFinished sets.
            challengeModel.state = LiveValidationBubble.LockState.SOFT_LOCK
        }

        // The targets of the screen's helper classes (CaptureRunnable, ResultConsumer, MessageRunnable, ...).

        @JvmStatic
        fun startCapture(captureFragment: CaptureFragment) = captureFragment.showLiveValidationBubble()

        /**
         * Forwards each preview frame to onCameraFrame, which acts only for DOCUMENT and VIDEO
         * capture and ignores FACE.
         */
        @JvmStatic
        fun onPreviewFrame(captureFragment: CaptureFragment, frame: PreviewFrame) = captureFragment.onCameraFrame(frame)

        /**
         * Hands a recorded video file path straight to the presenter's onVideoCaptured.
         */
        @JvmStatic
        fun showMessage(captureFragment: CaptureFragment, filePath: String) = captureFragment.presenter.onVideoCaptured(filePath)

        /**
         * Toggles liveness recording. While a recording runs, a tap moves to the next challenge;
         * otherwise a tap starts a manual recording.
         */
        @JvmStatic
        fun onButtonClick(captureFragment: CaptureFragment, view: View) = captureFragment.onLivenessRecordClick(captureFragment)

        /**
         * Takes a photo without the single-frame auto-capture animation, then records the shutter
         * tap for analytics when onShutterButtonClicked allows it.
         */
        @JvmStatic
        fun onViewClick(captureFragment: CaptureFragment, view: View) = captureFragment.onCaptureButtonClick(captureFragment)

        @JvmStatic
        fun showChallenge(challengeModel: LiveValidationBubble) = lockCaptureState(challengeModel)

        /**
         * The view argument is not used. Choosing the card option dismisses the sheet and switches
         * the format to CARD.
         */
        @JvmStatic
        fun onBottomSheetOption(dialog: BottomSheetDialog, captureFragment: CaptureFragment, view: View) =
            captureFragment.onSelectCardDocumentClick(dialog)

        /**
         * Dismisses the sheet and rebuilds the capture UI through initCaptureUi, which forces the
         * FOLDED format.
         */
        @JvmStatic
        fun onDialogButtonClick(dialog: BottomSheetDialog, captureFragment: CaptureFragment, view: View) =
            captureFragment.onDialogDismissClick(dialog, captureFragment)
    }

    /**
     * All injected fields are filled by the inject call in onCreate. Reading any of them earlier
     * throws, because they are lateinit.
     */
    @Inject internal lateinit var cryptography: PayloadSigner
    @Inject internal lateinit var payloadHelper: PayloadHelper
    @Inject internal lateinit var presenter: CapturePresenter
    @Inject internal lateinit var screenLoadTracker: NavigationTracker
    @Inject internal lateinit var onfidoApiService: DocumentUploader
    @Inject lateinit var schedulersProvider: SchedulerProvider
    @Inject lateinit var onfidoRemoteConfig: RemoteConfig
    @Inject lateinit var cameraxFactory: CameraXCamera.CameraFactory
    @Inject lateinit var imageUtils: ImageUtils
    @Inject lateinit var vibratorService: VibratorService
    @Inject lateinit var announcementService: AnnouncementService

    /**
     * Assigned by startCamera and replaced each time the camera restarts. stopCamera and
     * enableTorch always act on whichever controller is current.
     */
    private lateinit var onfidoCamera: CameraController
    /**
     * Assigned when startVideoRecording begins and kept afterwards. The isRecording checks treat a
     * null recorder as not recording.
     */
    private var recorder: CameraController.RecorderController? = null
    /**
     * An accessibility-only view that updateDummyViewLayout places over the visible capture rect.
     * Its content description tells screen-reader users what to frame or what is being shown.
     */
    private lateinit var dummyView: View
    private lateinit var captureButton: View
    /**
     * Turns true at the end of the first successful camera start. Later starts are then reported
     * to the presenter as resumes, and onStop touches the overlay only once this is true.
     */
    private var isCameraViewInitialised: Boolean = false
    private lateinit var captureActivityLayoutAdjuster: CaptureActivityLayoutAdjuster
    /**
     * The last captured frame, set in onImageCaptured. The presenter can read it through the
     * interface, but only this class can write it.
     */
    override var previewImage: PreviewFrame? = null
        private set
    private lateinit var captureUploadService: CaptureUploadService
    /**
     * Starts from the intent, then changes through setDocumentFormat, the format sheet or
     * initCaptureUi. inflateOverlayView and isMatchingDocument read the current value when
     * choosing layouts.
     */
    private var documentFormat: DocumentFormat? = null
    private lateinit var documentTypeUIModel: DocumentTypeUiModel
    /**
     * Created only for VIDEO capture. onLivenessChallengesReady removes it from the layout, and
     * startLivenessChallenges adds it back when it is missing.
     */
    private var livenessChallengesLoadingView: ScreenView? = null
    private lateinit var livenessControlButton: ActionButton

    /**
     * Set by onOverlayMetrics. onCameraFrame, onFaceDetected, onImageCaptured and initCaptureUi
     * read it, and they throw if no metrics have arrived yet.
     */
    private lateinit var overlayMetrics: OverlayMetrics
    private lateinit var overlayView: OverlayView

    private lateinit var validationBubbleOffsetDelegate: ValidationBubbleOffsetDelegate

    /**
     * Shows alert dialogs tied to this screen's lifecycle. It serves the camera, timeout and
     * storage error dialogs.
     */
    private val lifecycleAwareDialog: LifecycleAlertDialog = LifecycleAlertDialog(this)
    /**
     * Bound to the looper of the thread that constructs the screen, and it carries every delayed
     * UI step. onStop and onDestroy clear all its callbacks, so any pending delay is lost when the
     * screen stops.
     */
    private val handler = Handler()
    private val glareBubbleRunnable: Runnable = CaptureRunnable(this)
    /**
     * Stays true until showConfirmationStep first runs, and nothing sets it back.
     * openCaptureScreen leaves it false, so the flag means no confirmation has been shown during
     * this screen's life.
     */
    private var wasConfirmationNotShown: Boolean = true

    /**
     * True from showConfirmationStep until openCaptureScreen. The upload callbacks use it to
     * choose between finishing the screen and showing the confirmation step.
     */
    private var isOnConfirmationStep: Boolean = false

    /**
     * Built only on first access, so the font resource is decoded and re-encoded at most once per
     * screen instance.
     */
    override val mrzOcrFontSample: LuminanceFrame by lazy { loadOcrFont() }

    /**
     * Read fresh from the launch intent on every access. It throws if the intent has no extras or
     * if the stored value is not a CaptureType.
     */
    override val captureType: CaptureType
        get() = intent.extras!!.getSerializable(StringLookup.lookup("13431")) as CaptureType

    // Maps a rect in view coordinates onto the cropped preview frame.
    private fun toCropBounds(cropSite: RectF, cropRegion: PreviewFrame.CropRegion): FrameRect {
        // Each coordinate is divided by zoomFactor and then shifted by the crop offset. For
        // example, a rect at left 100, top 200 and 600 by 400, with zoom 2 and offsets 10 and 20,
        // maps to left 60, top 120 and 300 by 200.
        val scaleRatio = cropRegion.zoomFactor
        val offsetX = cropRegion.horizontalOffset
        val offsetY = cropRegion.verticalOffset

        val cropWidth = cropSite.width() / scaleRatio
        val cropHeight = cropSite.height() / scaleRatio
        val cropLeft = offsetX + (cropSite.left / scaleRatio)
        val cropTop = offsetY + (cropSite.top / scaleRatio)
        // The values are truncated toward zero and passed in the order width, height, left, top.
        return FrameRect(
            cropWidth.toInt(),
            cropHeight.toInt(),
            cropLeft.toInt(),
            cropTop.toInt()
        )
    }
    /**
     * The sheet closes before initCaptureUi rebuilds the overlay and title for the FOLDED format.
     */
    private fun onDialogDismissClick(dialog: BottomSheetDialog, captureFragment: CaptureFragment) {
        dialog.dismiss()
        captureFragment.initCaptureUi()
    }
    /**
     * The capture call comes first, so the shutter hides and the photo is requested before the tap
     * is tracked.
     */
    private fun onCaptureButtonClick(captureFragment: CaptureFragment) {
        captureFragment.capture(false)
        captureFragment.onShutterButtonClicked()
    }
    private fun onLivenessRecordClick(captureFragment: CaptureFragment) {
        with(captureFragment) {
            // Any recorder state other than actively recording, including no recorder at all,
            // starts a manual recording.
            if (recorder?.isRecording() == true) {
                presenter.onManualLivenessNextClick()
            } else {
                presenter.onManualLivenessRecordingStart()
            }
        }
    }
    /**
     * Selfies and liveness use the front lens and documents the back lens. The when is exhaustive,
     * so any new CaptureType has to be handled here as well.
     */
    private fun getCameraLensFacing(): CameraController.CameraFacing =
        when (captureType) {
            CaptureType.FACE, CaptureType.VIDEO -> CameraController.CameraFacing.FRONT
            CaptureType.DOCUMENT -> CameraController.CameraFacing.BACK
        }

    private fun updateDummyViewLayout(visibleCaptureRect: RectF) {
        val visibleBitmapRect = Rect()
        // roundOut widens the rect to whole pixels. For example, RectF(10.2, 20.7, 110.5, 220.1)
        // becomes Rect(10, 20, 111, 221), which is 101 by 201.
        visibleCaptureRect.roundOut(visibleBitmapRect)

        val layoutParams = dummyView.layoutParams as RelativeLayout.LayoutParams

        with(layoutParams) {
            width = visibleBitmapRect.width()
            height = visibleBitmapRect.height()
            leftMargin = visibleBitmapRect.left
            topMargin = visibleBitmapRect.top
            // The bottom margin comes from a fixed dimension resource and does not depend on the
            // rect.
            bottomMargin = resources.getDimensionPixelSize(
                R.dimen.onfido_capture_instructions_outer_top_margin
            )
        }

        dummyView.apply { setLayoutParams(layoutParams) }
    }
    /**
     * Returns null when the toolbar has no navigation icon. SRC_ATOP replaces the icon's colour
     * while keeping its shape and alpha.
     */
    private fun tintNavigationIcon(color: Int): Unit? {
        return findViewById<Toolbar>(R.id.toolbar).navigationIcon?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
    private fun onCaptureRegionChanged(frameRect: RectF) {
        // Only documents get image overlays positioned over the region. The validation bubble
        // offset is updated for every capture type.
        if (captureType == CaptureType.DOCUMENT) {
            updateOverlay(frameRect)
        }
        validationBubbleOffsetDelegate.onCaptureRegionSet(frameRect)
    }
    /**
     * onDestroy uses this to return early before touching fields that exist only after a full
     * setup.
     */
    private fun hasExtraParam() = intent.hasExtra(StringLookup.lookupSecureString("13431"))
    private fun loadDocumentFormatFromIntent() {
        setDocumentFormat(Companion.getDocumentFormat(intent))
    }
    /**
     * Chooses the body text of the error dialog in showPictureTakingError according to the active
     * capture type.
     */
    private fun getGenericErrorMessageRes() = when (captureType) {
        CaptureType.DOCUMENT -> R.string.onfido_generic_error_doc_capture
        CaptureType.FACE -> R.string.onfido_generic_error_face_capture
        CaptureType.VIDEO -> R.string.onfido_generic_error_video_capture
    }
    private fun selectCardDocument() {
        setDocumentFormat(DocumentFormat.CARD)
        updateContentDescriptions()
    }
    private fun addFragmentIfAbsent() {
        // Returns early when getVideoRecordingFragment already finds an UploadView. Otherwise it
        // replaces the container's content with a new PhotoFragment and makes the container
        // visible.
        if (getVideoRecordingFragment() != null) {
            return
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, PhotoFragment(), StringLookup.lookupSecureString("13946"))
            .commit()
        findViewById<FragmentContainerView>(R.id.fragmentContainer).setVisible()
    }
    private fun getApplicantUuid(): String {
        val apiToken = onfidoConfig.token
        // Throws ClassCastException when the configured token is not an ApiClient. The applicant
        // uuid is needed by both uploadVideo overloads.
        val apiClient = apiToken as ApiClient
        return apiClient.applicantUuid
    }
    private fun requireIntentExtra() {
        // Fails with IllegalArgumentException, carrying a looked-up message, when the launch
        // intent has no capture type extra.
        require(intent.hasExtra(StringLookup.lookupSecureString("13431"))) { StringLookup.lookupSecureString("13873") }
    }
    private fun setupCameraFrameObserver() {
        // Each camera start makes a new frame subscription, and each one is disposed only when the
        // screen is destroyed.
        onfidoCamera.observeFrame().subscribe(ResultConsumer(this)).disposeOnDestroy(this)
        // Only a start after the first counts as a resume. The presenter is told whether a
        // confirmation has been shown before, which is the inverse of wasConfirmationNotShown.
        if (isCameraViewInitialised && !isOnConfirmationStep() && this::onfidoCamera.isInitialized) {
            presenter.onCaptureScreenResumedAfterCameraInitialized(!wasConfirmationNotShown)
        }
        isCameraViewInitialised = true

        // For VIDEO, each camera start adds a challenge-loading view and fetches challenges. This
        // screen is its listener and receives onChallengeLoadingViewStateChanged.
        if (captureType == CaptureType.VIDEO) {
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
     * A snapshot of the current capture settings. The format comes from the field rather than the
     * intent, so it reflects any setDocumentFormat call made since onCreate.
     */
    private fun createCaptureMetadata() = CaptureDataBundle(
        captureType,
        getDocumentType(),
        getCountryCode(),
        getDocumentFormat(),
        getDocSide(),
        getDocumentTitle(),
        getGenericDocPages()
    )
    private fun isAutoCaptureReady(): Boolean {
        val passportMrzOverlay = findViewById<ShapeableImageView>(R.id.passportOverlay)
        // True only when the passport overlay is not gone and the presenter wants both the initial
        // overlay and auto-capture for this document type.
        return !passportMrzOverlay.isGone &&
            presenter.shouldShowInitialOverlay(getDocumentType()) &&
            presenter.shouldAutoCaptureDocument()
    }
    /**
     * Unlike createCaptureMetadata, this always states DOCUMENT and derives the side directly. It
     * feeds only the capture step bundle of a document result intent.
     */
    private fun buildCaptureRequest(): CaptureDataBundle = CaptureDataBundle(
        CaptureType.DOCUMENT, getDocumentType(), getCountryCode(), documentFormat,
        if (isDocumentFrontSide()) DocumentSide.FRONT else DocumentSide.BACK,
        getDocumentTitle(), getGenericDocPages()
    )
    // The face may reach past each edge of the oval by 30% of the oval's width.
    private fun isFaceInOval(detectionState: DocumentDetectionState, ovalFrame: FrameRect): Boolean {
        // Any detection state other than Detected counts as outside the oval.
        if (detectionState !is DocumentDetectionState.Detected) return false
        // For example, an oval at left 100, top 200, 400 wide and 500 tall gets a tolerance of 120
        // on every side, giving limits of -20 to 620 across and 80 to 820 down.
        val horizontalTolerance = ovalFrame.width * FACE_DETECTION_OVAL_THRESHOLD_PERCENTAGE
        val verticalTolerance = ovalFrame.width * FACE_DETECTION_OVAL_THRESHOLD_PERCENTAGE
        val left = ovalFrame.left - horizontalTolerance
        val right = ovalFrame.left + ovalFrame.width + horizontalTolerance
        val top = ovalFrame.top - verticalTolerance
        val bottom = ovalFrame.top + ovalFrame.height + verticalTolerance
        val faceBox = detectionState.faceRect.toOnfidoRect()
        // The face box must lie inside the widened limits on all four sides at once.
        return faceBox.left >= left && faceBox.top >= top &&
            faceBox.top + faceBox.height() <= bottom &&
            faceBox.left + faceBox.width() <= right
    }
    private fun showCaptureOverlay(captureType: CaptureType, documentType: DocumentType?) {
        // Any overlay from an earlier call is removed first, so the layout holds only one overlay
        // at a time.
        if (::overlayView.isInitialized) {
            findViewById<FrameLayout>(R.id.contentLayout).removeView(overlayView)
        }
        overlayView = inflateOverlayView(documentType).apply {
            setUp(captureType, this@CaptureFragment)
            setScreenColor(getCameraBlurColor())
            // The camera starts only after the new overlay has been measured, because the Camera1
            // controller is built around this overlay and the capture region depends on its size.
            runOnMeasured { this@CaptureFragment.startCamera() }
        }
        findViewById<CaptureOverlayTextView>(R.id.overlayTextContainer)
            .setCaptureOverlayText(captureType, documentTypeUIModel, getDocSide())
        // Proof-of-address capture is flagged on the overlay after it has been set up and before
        // it is added to the layout.
        overlayView.setIsProofOfAddress(isProofOfAddress(intent))
        findViewById<FrameLayout>(R.id.contentLayout).addView(overlayView)
    }
    private fun inflateOverlayView(documentType: DocumentType?): OverlayView {
        // A proof-of-address capture always uses the A4 page layout, whatever the capture type or
        // document type.
        val view = if (isProofOfAddress(intent)) {
            layoutInflater.inflate(
                R.layout.onfido_view_overlay_poa_a4page,
                findViewById<FrameLayout>(R.id.contentLayout),
                false
            )
        } else {
            when (captureType) {
                // The first matching branch wins, in this order: passport or visa, then folded
                // German or French licences, then folded Italian or South African ID cards, then
                // generic. A card-format licence therefore falls through to the default document
                // layout.
                CaptureType.DOCUMENT -> when {
                    documentType in setOf(DocumentType.PASSPORT, DocumentType.VISA) ->
                        R.layout.onfido_view_overlay_passport
                    documentType?.isMatchingDocument(DocumentType.DRIVING_LICENCE, CountryCode.DE) == true ->
                        R.layout.onfido_view_overlay_german_dl
                    documentType?.isMatchingDocument(DocumentType.DRIVING_LICENCE, CountryCode.FR) == true ->
                        R.layout.onfido_view_overlay_french_dl
                    documentType?.isMatchingDocument(DocumentType.NATIONAL_IDENTITY_CARD, CountryCode.IT) == true ||
                    documentType?.isMatchingDocument(DocumentType.NATIONAL_IDENTITY_CARD, CountryCode.ZA) == true ->
                        R.layout.onfido_view_overlay_italian_id
                    documentType == DocumentType.GENERIC -> R.layout.onfido_view_overlay_generic
                    else -> R.layout.onfido_view_overlay_document
                }
                CaptureType.FACE -> R.layout.onfido_view_overlay_face
                CaptureType.VIDEO -> R.layout.onfido_view_overlay_video
            }.let { overlayLayout ->
                layoutInflater.inflate(overlayLayout, findViewById<FrameLayout>(R.id.contentLayout), false)
            }
        }
        // Every layout chosen above must have an OverlayView as its root, or this cast throws
        // ClassCastException.
        return view as OverlayView
    }
    private fun buildImageData(image: PreviewFrame, outerLimits: RectF, rotation: Int): CameraFrame {
        // Only the outer limits are mapped into frame coordinates. The full frame size is passed
        // twice, and the frame's own crop region travels along with it.
        val frameRect = toCropBounds(outerLimits, image.cropRect)
        return CameraFrame(
            image.data,
            image.width, image.height,
            image.width, image.height,
            frameRect,
            rotation = rotation, cropRect = image.cropRect
        )
    }
    private fun getCaptureButtonDescriptionRes(): Int = when (captureType) {
        CaptureType.DOCUMENT -> R.string.onfido_doc_capture_button_accessibility
        CaptureType.FACE, CaptureType.VIDEO ->
            R.string.onfido_selfie_capture_button_accessibility
    }
    private fun applyThemeColors(toolbarBackgroundColor: Int, toolbarTitleColor: Int, toolbarSubtitleColor: Int, screenBackgroundColor: Int) {
        // The toolbar and status bar are recoloured only while an action bar exists. The overlay
        // colour and the watermark are updated in either case.
        supportActionBar?.also {
            setToolbarTitle(presenter.getToolbarContent(captureType, isOnConfirmationStep()))
            val statusBarColor = resolveColorAttr(android.R.attr.colorPrimaryDark)
            val backgroundColor = resolveColorAttr(toolbarBackgroundColor)
            val titleColor = resolveColorAttr(toolbarTitleColor)
            val subtitleColor = resolveColorAttr(toolbarSubtitleColor)
            applyStatusBarColor(statusBarColor)
            findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(backgroundColor)
            findViewById<Toolbar>(R.id.toolbar).setTitleTextColor(titleColor)
            tintNavigationIcon(titleColor)
            findViewById<Toolbar>(R.id.toolbar).setSubtitleTextColor(subtitleColor)
        }
        overlayView.setScreenColor(screenBackgroundColor)
        // The confirmation step gets a light watermark, while the camera view gets a dark one.
        if (isOnConfirmationStep())
            findViewById<WatermarkView>(R.id.watermark).setLightBackground()
        else findViewById<WatermarkView>(R.id.watermark).setDarkBackground()
    }
    private fun setupPresenter() {
        // Passes the intent-derived capture state, NFC arguments and proof-of-address flag to the
        // presenter. onCreate calls this once, after the document UI model has been built.
        val captureData = createCaptureMetadata()
        val nfcArguments = NfcArgumentsReader.getNfcArguments(intent)
        val isProofOfAddress = isProofOfAddress(intent)
        presenter.setup(this, onfidoConfig, captureData, nfcArguments, isProofOfAddress)
    }
    private fun updateConfirmationImage(jpegData: ByteArray) {

        // Mirror the preview image for the front camera
        val scale: Int

        // Front-camera images are flipped horizontally with a scaleX of -1, so the confirmation
        // image matches the mirrored preview the user just saw.
        if (CameraController.CameraFacing.FRONT != getCameraLensFacing()) {
            scale = 1
        } else {
            scale = -1
        }

        findViewById<ConfirmationImageView>(R.id.confirmationImage).scaleX = scale.toFloat()

        // Decodes the image to the view's current width and height, so the confirmation view
        // should already have been laid out.
        val decodeBitmap = imageUtils.decodeBitmap(
            jpegData,
            (findViewById(R.id.confirmationImage) as ConfirmationImageView).width,
            (findViewById(R.id.confirmationImage) as ConfirmationImageView).height
        )

        val previousDrawable: BitmapDrawable?

        if (findViewById<ConfirmationImageView>(R.id.confirmationImage).getDrawable() is BitmapDrawable) {

            val drawable = (((findViewById(R.id.confirmationImage) as ConfirmationImageView))
                .getDrawable() as BitmapDrawable)

            previousDrawable = drawable
        } else {
            previousDrawable = null
        }

        // Release the bitmap that is being replaced
        if (previousDrawable != null) {

            val bitmap = previousDrawable.getBitmap()

            if (bitmap != null) {

                bitmap.recycle()
            }
        }

        findViewById<ConfirmationImageView>(R.id.confirmationImage).setImageBitmap(decodeBitmap)

        // With 4:3 previews, the image is shifted by the preview's vertical offset and scaled to
        // fit inside the view, so it lines up with where the camera preview sat.
        if (this.onfidoRemoteConfig.isFourByThreeEnabled) {

            findViewById<ConfirmationImageView>(R.id.confirmationImage).translationY = (findViewById(R.id.cameraViewCamera1) as CameraSourcePreview).getVerticalPositionOffset()

            findViewById<ConfirmationImageView>(R.id.confirmationImage).scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
    }
    private fun setupDummyAccessibilityView() {

        val inflater = this.layoutInflater

        val onfidoDummyAccessibilityView = R.layout.onfido_dummy_accessibility_view
        val content = findViewById<RelativeLayout>(R.id.content)

        // Inflated with attachToRoot set to true into the content layout, after which the inner
        // accessibility view is looked up and kept.
        val dummyAccessibilityView = inflater.inflate(onfidoDummyAccessibilityView, content, true)
            .findViewById<View>(R.id.dummyAccessibility)

        dummyView = dummyAccessibilityView

        // This needs the presenter, so it must run after injection in onCreate.
        updateContentDescriptions()
    }
    private fun onShutterButtonClicked() {

        // Tracked when auto-capture is on, or for any non-document capture. A manual document shot
        // with auto-capture off is not tracked.
        if (presenter.shouldAutoCaptureDocument()
            || createCaptureMetadata().captureType != CaptureType.DOCUMENT
        ) {
            presenter.trackAutocaptureShutterButtonClick()
        }
    }
    private fun onSelectCardDocumentClick(dialog: BottomSheetDialog) {

        dialog.dismiss()
        selectCardDocument()
    }
    private fun uploadDocumentImage(jpegData: ByteArray) {

        val imageData: ByteArray

        // Crop to the document frame unless cropping is disabled remotely
        if (!this.onfidoRemoteConfig.isDocumentCropDisabled && presenter.docFrame != null) {

            val docFrame = presenter.docFrame!!
            val compressionQuality: Int
            // Uses quality 100 when the increased-quality flag is on, and DEFAULT_JPEG_QUALITY of
            // 90 otherwise.
            if (onfidoRemoteConfig.isIncreasedCompressionQualityEnabled) {
                compressionQuality = HIGHEST_IMAGE_QUALITY
            } else {
                compressionQuality = DEFAULT_JPEG_QUALITY
            }

            val cameraXEnabled = presenter.isCameraXEnabled()

            val fourByThreeEnabled = presenter.isFourByThreeEnabled()

            // Cropping uses the presenter's last document frame and the active camera mode, so the
            // crop follows how the JPEG was produced.
            val cropImage = imageUtils.cropImage(
                jpegData,
                docFrame,
                compressionQuality,
                cameraXEnabled,
                fourByThreeEnabled
            )
            imageData = cropImage.jpegByteArray
        } else {
            imageData = jpegData
        }

        val capturePresenter = presenter

        // The cropped or original JPEG goes to the presenter together with upload metadata built
        // at this moment from the current state.
        capturePresenter.uploadImageForValidation(
            captureUploadService,
            imageData,
            buildSdkUploadMetadata()
        )
    }
    private fun showLiveValidationBubble() {

        // The lookup is nullable, so a layout without this bubble turns the call into a no-op.
        val liveValidationBubble = findViewById<LiveValidationBubble>(R.id.liveValidationBubble)

        liveValidationBubble?.setVisibilityCommand(LiveValidationBubble.BubbleState.Shown(LiveValidationBubble.BubbleOptions.Default()), true)
    }
    private fun getVideoRecordingFragment(): UploadView? {

        // Looks up a fragment by a fixed tag and returns it only if it implements UploadView;
        // otherwise this returns null.
        val fragment = supportFragmentManager.findFragmentByTag(e5af144c2.o674f5fb7("13878"))

        val videoRecordingFragment: UploadView?

        if (fragment is UploadView) {

            videoRecordingFragment = fragment
        } else {
            videoRecordingFragment = null
        }

        return videoRecordingFragment
    }
    private fun getDocumentTitle(): String? {

        val title = CaptureFragment.Companion.getGenericDocumentTitle(this.intent)

        return title
    }
    /**
     * commitNow removes the fragment synchronously, so the container can be hidden straight away.
     * onCreate, onBackPressed and openCaptureScreen all call this.
     */
    private fun removeVideoRecordingFragment() {

        val fragment = getVideoRecordingFragment()

        val fragmentToRemove: Fragment?

        if (fragment is Fragment) {
            fragmentToRemove = fragment
        } else {
            fragmentToRemove = null
        }

        if (fragmentToRemove != null) {

            supportFragmentManager
                .beginTransaction()
                .remove(fragmentToRemove)
                .commitNow()
        }

        val fragmentContainer = findViewById<FragmentContainerView>(R.id.fragmentContainer)

        fragmentContainer.setGone()
    }
    private fun positionImageOverRect(imageView: ImageView, rect: RectF) {

        // The image is sized to the rect, placed by margins and then made visible.
        val params = RelativeLayout.LayoutParams(rect.width().toInt(), rect.height().toInt())

        params.setMargins(
            rect.left.toInt(),
            rect.top.toInt(),
            rect.left.toInt(),
            0
        )

        imageView.layoutParams = params

        imageView.setVisible()
    }
    private fun uploadSelfieImage(jpegData: ByteArray) {

        // Whether to run face validation and payload signing is decided for each upload, from the
        // presenter and from the remote selfie config.
        val shouldPerformFaceValidation = this.presenter.shouldPerformFaceValidation()

        val payloadEnabled = onfidoRemoteConfig.selfieCapture.isPayloadSigningEnabled

        captureUploadService.uploadSelfie(
            shouldPerformFaceValidation,
            jpegData,
            presenter.sdkUploadMetadata(),
            payloadEnabled
        )
    }
    // Centres the video indicator vertically on the capture rect
    private fun positionVideoIndicator(captureRect: RectF) {

        val videoRecordingContainer = findViewById<View>(R.id.videoRecordingContainer)

        val params = videoRecordingContainer.getLayoutParams() as RelativeLayout.LayoutParams

        val dimension = resources.getDimension(R.dimen.onfido_document_capture_video_indicator_height)

        // For example, a rect with top 300 and height 400, and an indicator 48 high, gives a top
        // margin of 300 + 200 - 24 = 476.
        val topMargin = (captureRect.top + captureRect.height() / 2) - dimension / 2

        params.setMargins(0, topMargin.toInt(), 0, 0)

        videoRecordingContainer.setLayoutParams(params)
    }
    /**
     * The callback may fire several times with different results. Only Started calls
     * videoRecordingStarted, which does nothing by default.
     */
    private fun startVideoRecording(videoConfig: VideoConfig, videoRecordingStarted: () -> Unit = {}) {

        // A Retake result reopens the capture screen and Cancelled notifies the presenter.
        // FileCaptured passes the path on through the handler, and TimeoutExceeded shows the
        // timeout dialog.
        val recorderController = this.onfidoCamera.takeVideo(videoConfig) { videoResult ->

            if (videoResult == CameraController.VideoResult.Retake) {
                openCaptureScreen()
            } else {
                if (videoResult is CameraController.VideoResult.Cancelled) {
                    cancelVideoRecording()
                } else {
                    if (videoResult is CameraController.VideoResult.FileCaptured) {
                        onFilePathReceived(videoResult.fileName)
                    } else {
                        if (videoResult == CameraController.VideoResult.Started) {
                            videoRecordingStarted()
                        } else {
                            if (videoResult == CameraController.VideoResult.TimeoutExceeded) {
                                this.onVideoTimeoutExceeded()
                            }
                        }
                    }
                }
            }
        }

        // The recorder is stored only after takeVideo returns, so any callback delivered during
        // that call still sees the previous recorder.
        this.recorder = recorderController
    }
    private fun buildPhotoUploadIntent(photoUpload: PhotoUpload): Intent {

        val intent = Intent()

        // Builds the selfie result, using the same lookup ids that getUploadedFileId and
        // getUploadedArtifact read: the upload id and a DocumentFile converted from the upload.
        val photoIdKey = e5af144c2.o674f5fb7("13879")
        val photoId = photoUpload.id

        intent.putExtra(photoIdKey, photoId)

        val documentFile = photoUpload.toDocumentFile()

        intent.putExtra(e5af144c2.o674f5fb7("13887"), documentFile)

        return intent
    }
    private fun updateLivenessTextPosition(captureRect: RectF) {

        val view = findViewById<LivenessOverlayView>(R.id.livenessOverlayView)

        view.updateTextPosition(captureRect)
    }
    private fun updateDocumentUiModel() {

        val factory = DocumentTypeUiFactory

        // A missing document type falls back to GENERIC for the UI model only; getDocumentType
        // still returns null.
        val resolvedDocumentType = getDocumentType() ?: DocumentType.GENERIC

        val documentFormat = documentFormat

        val countryCode = getCountryCode()

        val serviceEnabled = announcementService.isEnabled

        // The model captures the format in effect at this moment, so it must be built after
        // loadDocumentFormatFromIntent.
        val documentModel = factory.toDocumentUIModel(
            resolvedDocumentType,
            documentFormat,
            countryCode,
            serviceEnabled,
            CaptureFragment.Companion.isProofOfAddress(intent)
        )

        this.documentTypeUIModel = documentModel
    }
    // True for a folded document whose type and country match the given ones.
    private fun DocumentType.isMatchingDocument(type: DocumentType, country: CountryCode): Boolean =
        DocumentFormat.FOLDED == documentFormat && type == this && country == getCountryCode()

    private fun updateOverlay(rect: RectF) {
        // The presenter is marked as showing an overlay before any overlay is chosen, even if no
        // image ends up being positioned.
        presenter.isDisplayingOverlay = true

        val shouldShowFrenchDLOverlay = presenter.shouldShowFrenchDLOverlay(
                isDocumentFrontSide(), findViewById<ShapeableImageView>(R.id.frenchDLOverlay).isGone)
        val shouldShowGermanDLOverlay = presenter.shouldShowGermanDLOverlay(
                isDocumentFrontSide(), findViewById<ShapeableImageView>(R.id.germanDLOverlay).isGone)
        val shouldShowItalianIDOverlay = presenter.shouldShowItalianIDOverlay(
                isDocumentFrontSide(), findViewById<ShapeableImageView>(R.id.italianIDOverlay).isGone)
        val shouldShowSouthAfricanIDOverlay = presenter.shouldShowSouthAfricanIDOverlay(
                isDocumentFrontSide(), findViewById<ShapeableImageView>(R.id.italianIDOverlay).isGone)

        // At most one overlay image is positioned, checked in order: French licence, German
        // licence, Italian or South African ID, then passport.
        if (shouldShowFrenchDLOverlay) {
            positionImageOverRect(findViewById(R.id.frenchDLOverlay), rect)
        } else if (shouldShowGermanDLOverlay) {
            positionImageOverRect(findViewById(R.id.germanDLOverlay), rect)
        } else if (shouldShowItalianIDOverlay || shouldShowSouthAfricanIDOverlay) {
            positionImageOverRect(findViewById(R.id.italianIDOverlay), rect)
        } else if (isAutoCaptureReady()) {
            positionImageOverRect(findViewById(R.id.passportOverlay), rect)
        }

        // With 4:3 previews, the Camera1 preview is also told the overlay rect.
        if (onfidoRemoteConfig.isFourByThreeEnabled) {
            findViewById<CameraSourcePreview>(R.id.cameraViewCamera1).setDocumentOverlayRect(rect)
        }
    }
    private fun onCameraUnavailable() {
        // Records the error and hides any loading dialog, then shows a dialog whose dismissal
        // finishes the screen with ImageCaptureException.
        presenter.trackCaptureError(captureType)
        hideLoadingDialog()
        showErrorMessage(R.string.onfido_generic_error_title,
            R.string.onfido_generic_error_camera_used_by_other_app) { finishWithError(ImageCaptureException) }
    }
    private fun hideLoadingDialog() {
        presenter.onLoadingDialog(false)
    }
    private fun cancelVideoRecording() {
        presenter.onVideoRecordingCanceled()
    }
    private fun handleCapturedFile(filePath: String) {
        // The path is posted rather than handled directly, so it is processed in a later turn of
        // the handler's looper, after the recorder callback has returned.
        handler.post(MessageRunnable(this, filePath))
    }

    /** A recorded video's file: handed to the presenter from the handler's queue. */
    private fun onFilePathReceived(filePath: String) = handleCapturedFile(filePath)
    private fun getCameraBlurColor() = color(R.color.onfido_camera_blur)
    private fun setupCaptureButton(captureType: CaptureType) {
        // Picture types inflate a shutter button and other types inflate a liveness control
        // button. Only the matching lateinit field gets set, so the other field must not be read.
        if (captureType.isPicture) {
            captureButton = layoutInflater.inflate(R.layout.onfido_capture_button_picture, findViewById<RelativeLayout>(R.id.content), true)
                .findViewById<View>(R.id.captureButton)
                .also { captureButton ->
                    captureButton.setContentDescription(getCaptureButtonDescriptionRes())
                    captureActivityLayoutAdjuster.setCaptureInstructionsAboveView(captureButton)
                }
        } else {
            livenessControlButton = layoutInflater.inflate(R.layout.onfido_capture_button_video, findViewById<RelativeLayout>(R.id.content), true)
                .findViewById<ActionButton>(R.id.livenessControlButton)
                .also { button ->
                    captureActivityLayoutAdjuster.setCaptureInstructionsAboveView(button)
                    // Taps on the liveness button go through ButtonClickListener.
                    button.setOnClickListener(ButtonClickListener(this))
                }
        }
    }
    private fun applyToolbarColors() {
        // These are the light toolbar colours with the normal background, used on the confirmation
        // step when the background is not dark.
        applyThemeColors(
            R.attr.onfidoColorToolbarBackground,
            R.attr.onfidoColorContentToolbarTitle,
            R.attr.onfidoColorContentToolbarSubtitle,
            getBackgroundColor()
        )
    }
    private fun retryAfterVideoTimeout(dialog: DialogInterface) {
        // Dismisses the dialog and records the retry, then ends the screen through recreate, which
        // finishes it with a result instead of rebuilding it in place.
        dialog.dismiss()
        presenter.trackVideoTimeoutRetryButtonClicked()
        recreate()
    }
    private fun buildSdkUploadMetadata(): PhotoCaptureRequest {
        // Upload metadata is always derived from a fresh capture snapshot, so it reflects the
        // current format and side.
        val captureMetadata = createCaptureMetadata()
        return presenter.sdkUploadMetadata(captureMetadata)
    }
    private fun updateContentDescriptions() {
        // The same text goes to the dummy view and the window title, so screen readers hear it by
        // either route.
        val contentDescription = presenter.getOvalCaptureContentDescription(createCaptureMetadata())

        dummyView.setContentDescription(contentDescription.getString(this))
        title = contentDescription.getString(this)
    }
    private fun showPictureTakingError() {
        presenter.onErrorPictureTaking()
        hideLoadingDialog()
        // Reports the failure and closes the loading dialog; dismissing the error dialog ends the
        // screen through recreate.
        showErrorMessage(R.string.onfido_generic_error_title, getGenericErrorMessageRes()) { recreate() }
    }
    private fun announceCaptureSuccess() {
        // mergeArray subscribes to the vibration and both announcements at once, and blockingAwait
        // holds the calling thread until all three have completed.
        Completable.mergeArray(
                vibratorService.vibrateShort(),
                announcementService.interruptAnnouncement(),
                announcementService.announceString(getString(R.string.onfido_doc_capture_frame_success_accessibility))
        ).blockingAwait()
    }
    private fun restoreState(savedInstanceState: Bundle?) {
        // With no saved bundle, or no state under the key, the presenter keeps the state that
        // setupPresenter gave it.
        savedInstanceState?.getParcelable<CapturePresenter.CaptureState>(StringLookup.lookup("14027"))?.let {
            presenter.setState(it)
        }
    }
    private fun showPostCaptureValidationBubble(title: Int, subtitle: Int?) {
        val bubble = findViewById<LiveValidationBubble>(R.id.postCaptureValidationBubble)
        // Sets the content with true before the show command, so the text is in place when the
        // bubble appears.
        bubble.setContent(LiveValidationBubble.LiveValidationBubbleContent.Content(title, subtitle), true)
        bubble.setVisibilityCommand(LiveValidationBubble.BubbleState.Shown(LiveValidationBubble.BubbleOptions.Default()))
    }
    private fun finishWithError(exception: Exception) {
        // The exception goes under a fixed key, and the screen finishes with RESULT_EXCEPTION.
        val intent = Intent().putExtra(StringLookup.lookup("13875"), exception)
        finishWithResult(RESULT_EXCEPTION, intent)
    }
    private fun setToolbarTitle(@StringRes titleResId: Int) {
        val ab = supportActionBar ?: return
        // Posting to the toolbar delays the title until the toolbar's queue runs. Without an
        // action bar the method does nothing.
        findViewById<Toolbar>(R.id.toolbar).post { ab.setTitle(titleResId) }
    }
    private fun initCaptureUi() {
        // Forces the FOLDED format and rebuilds the UI model, toolbar title and overlay. It throws
        // if the document type or the model's uppercase label is null.
        documentFormat = DocumentFormat.FOLDED

        documentTypeUIModel = DocumentTypeUiFactory.create(
            getDocumentType()!!,
            documentFormat,
            getCountryCode(),
            announcementService.isEnabled
        )
        setToolbarTitle(documentTypeUIModel.uppercaseLabel!!)
        setUpOverlay(captureType, getDocumentType())
        // setUpOverlay reads the current overlay, so one must already exist. The region is then
        // pushed again using the stored metrics.
        onCaptureRegionChanged(overlayMetrics.visibleCaptureRect)
        presenter.startOverlayDisplayTimer()
        updateContentDescriptions()
    }
    private fun startLivenessChallenges() {
        val container = findViewById<RelativeLayout>(R.id.content)
        // True only when a loading view exists but is not in the layout, for instance after
        // onLivenessChallengesReady removed it.
        if (livenessChallengesLoadingView?.let { container.indexOfChild(it) >= 0 } == false) {
            livenessChallengesLoadingView?.let {
                findViewById<RelativeLayout>(R.id.content).addView(it)
            }
        }
        findViewById<CaptureOverlayTextView>(R.id.overlayTextContainer).setGone()
        livenessControlButton.setGone()
        // Fetching again leads to a fresh onChallengeLoadingViewStateChanged sequence.
        livenessChallengesLoadingView?.fetchChallenges()
    }
    private fun setConfirmationVisible(visible: Boolean) {
        ViewVisibilityUtils.setViewVisibility(findViewById<ConfirmationImageView>(R.id.confirmationImage), visible)
        ViewVisibilityUtils.setViewVisibility(findViewById<CaptureConfirmationButtons>(R.id.confirmationButtons), visible)

        // The shutter is hidden while the confirmation image and buttons show, and comes back when
        // they hide.
        if (visible) {
            captureButton.setGone(false)
        } else {
            captureButton.setVisible()
        }
    }
    /** A background darker than mid-grey keeps the dark toolbar and paints the overlay instead. */
    private val isDarkBackground: Boolean get() = androidx.core.graphics.ColorUtils.calculateLuminance(getBackgroundColor()) < 0.5
    private fun getBackgroundColor(): Int{
        return color(R.color.onfidoColorBackground)
    }
    private fun setUpOverlay(captureType: CaptureType, documentType: DocumentType?) {
        // Reads overlayView directly, so this throws if no overlay has been created yet. The old
        // view is removed only after the new one is set up and stored.
        val previousOverlayView = overlayView
        val newOverlayView = inflateOverlayView(documentType)
        newOverlayView.setUp(captureType, this)
        // The area outside the overlay is painted with the camera blur colour.
        newOverlayView.setColorOutsideOverlay(getCameraBlurColor(), false)
        overlayView = newOverlayView

        findViewById<CaptureOverlayTextView>(R.id.overlayTextContainer)
            .setCaptureOverlayText(captureType, documentTypeUIModel, getDocSide())
        // Swap the previous overlay for the newly created one
        findViewById<FrameLayout>(R.id.contentLayout).removeView(previousOverlayView)
        findViewById<FrameLayout>(R.id.contentLayout).addView(overlayView)
    }
    private fun onCameraFrame(frame:PreviewFrame) {
        when (this.captureType) {
            // For documents, the frame goes out with both the real and the visible capture rects
            // mapped into frame coordinates.
            CaptureType.DOCUMENT ->{
                val realCaptureRect = overlayMetrics.realCaptureRect
                val visibleCaptureRect = overlayMetrics.visibleCaptureRect
                val documentFrame = CameraFrame(
                    frame.data,
                    frame.width,
                    frame.height,
                    frame.width,
                    frame.height,
                    toCropBounds(realCaptureRect, frame.cropRect),
                    toCropBounds(visibleCaptureRect, frame.cropRect),
                    frame.rotation,
                    frame.cropRect
                )
                presenter.onNextFrame(documentFrame)
            }
            // For videos, the raw frame with its rotation and crop region goes to face detection.
            CaptureType.VIDEO -> {
                presenter.onNextFaceDetectionFrame(
                    CameraPreviewFrame(frame.data, frame.width, frame.height, frame.rotation, frame.cropRect)
                )
            }
            // Other capture types do not process preview frames here
            else -> {}
        }
    }
    private fun loadOcrFont(): LuminanceFrame {
        // The font drawable is compressed to JPEG at quality 100 and wrapped with the fixed
        // template size MRZ_OCR_FONT_TEMPLATE_WIDTH by MRZ_OCR_FONT_TEMPLATE_HEIGHT.
        val fontBitmap = BitmapFactory.decodeResource(resources, R.drawable.onfido_ocr_font)
        val fontOutputStream = ByteArrayOutputStream ()
        fontBitmap.compress(Bitmap.CompressFormat.JPEG, HIGHEST_IMAGE_QUALITY, fontOutputStream)
        val fontJpegBytes = fontOutputStream.toByteArray()
        fontOutputStream.close()
        return LuminanceFrame(fontJpegBytes, MRZ_OCR_FONT_TEMPLATE_WIDTH, MRZ_OCR_FONT_TEMPLATE_HEIGHT)
    }
    private fun onLivenessChallengesReady(livenessChallengesViewModel: LivenessChallenges) {
        // Removes the loading view and brings back the overlay and text. It then starts the
        // presenter's liveness processing and waits until a content-changed accessibility event
        // has been sent.
        findViewById<RelativeLayout>(R.id.content).removeView(livenessChallengesLoadingView)
        captureActivityLayoutAdjuster.setCaptureInstructionsAboveView(livenessControlButton)
        overlayView.setVisible()
        findViewById<CaptureOverlayTextView>(R.id.overlayTextContainer).setVisible()

        presenter.startLivenessProcessing(livenessChallengesViewModel)
        announcementService.sendEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)).blockingAwait()
    }
    private fun showCaptureError() {
        // Records the error and closes the loading dialog before the dialog appears.
        presenter.trackCaptureError(captureType)
        hideLoadingDialog()
        // The dismiss callback reports the failure as NoCameraException through finishWithError.
        showErrorMessage(R.string.onfido_generic_error_title, R.string.onfido_generic_error_camera_unavailable) {
            finishWithError(NoCameraException)
        }
    }
    private fun isDocumentFrontSide(): Boolean{
        // Resolved from the intent on every call, with front as the fallback passed to
        // DocumentSideResolver.
        return DocumentSideResolver.getIsDocumentFrontSide(intent, IS_FRONT_SIDE_DEFAULT)
    }
    private fun applyDarkToolbarTheme() {
        // These are the dark toolbar colours used over the camera, with the camera blur colour as
        // the screen background.
        applyThemeColors(
                R.attr.onfidoColorToolbarBackgroundDark,
                R.attr.onfidoColorContentToolbarTitleDark,
                R.attr.onfidoColorContentToolbarSubtitleDark,
                getCameraBlurColor())
    }
    private fun applyStatusBarColor(@ColorInt color: Int) {
        val win = getWindow()
        // Drawing system bar backgrounds must be enabled for setStatusBarColor to have any effect.
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        win.setStatusBarColor(color)
    }
    private fun buildCaptureIntent(documentId: String, documentUpload: DocumentRecord? = null, nfcSupported: Boolean): Intent {
        // Collects the document result under fixed keys: the id, type, current format, side,
        // country and NFC flag.
        val captureIntent = Intent()
            .putExtra(StringLookup.lookup("13879"), documentId)
            .putExtra(StringLookup.lookup("13880"), getDocumentType())
            .putExtra(StringLookup.lookup("13881"), getDocumentFormat())
            .putExtra(StringLookup.lookup("13882"), isDocumentFrontSide())
            .putExtra(StringLookup.lookup("13883"), getCountryCode())
            .putExtra(StringLookup.lookup("13884"), nfcSupported)
        // The title extra is present only for documents launched with a custom title.
        if (getDocumentTitle() != null) {
            captureIntent.putExtra(StringLookup.lookup("13885"), getDocumentTitle())
        }
        captureIntent.putExtra(StringLookup.lookup("13886"), getGenericDocPages())
        // The upload record is converted and attached only when the caller passed one.
        if (documentUpload != null) {
            captureIntent.putExtra(
                StringLookup.lookup("13887"),
                documentUpload.toIdentityDocumentFile()
            )
        }
        // CaptureStepDataHelper adds the capture step bundle from buildCaptureRequest last.
        return CaptureStepDataHelper.putCaptureStepDataBundle(captureIntent, buildCaptureRequest())
    }
    /**
     * Both cancel paths finish with RESULT_CANCELED and no data.
     */
    override fun cancelFlow() {
        finishWithResult(RESULT_CANCELED)
    }
    override fun destroyWithCanceledResult() {
        finishWithResult(RESULT_CANCELED)
    }
    override fun dismissUploadingDialog() {
        super.dismissLoadingDialog()
    }
    override fun displayCaptureButton() {
        // Ignored on the confirmation step, so the shutter never reappears over the confirmation
        // image.
        if (!isOnConfirmationStep()) {
            captureButton.setVisible()
        }
    }
    override fun hideCaptureButton() {
        captureButton.setGone()
    }
    override fun deactivateCaptureButton() {
        captureButton.deactivate()
    }
    override fun enableTorch(isEnabled: Boolean) {
        onfidoCamera.cameraControl.enableTorch(isEnabled)
    }
    override fun getCapturedFilesDir(): File {
        // Captured files go to the app's private files directory.
        return filesDir
    }
    override fun getCountryCode(): CountryCode? {
        return Companion.getDocumentCountryFrom(intent)
    }
    override fun getDocumentType(): DocumentType? {
        return Companion.getDocTypeFrom(intent)
    }
    override fun getDocumentFormat(): DocumentFormat? {
        // Returns the field rather than the intent value, so it includes any format change made
        // since onCreate.
        return documentFormat
    }
    override fun getDocSide(): DocumentSide {
        return if (isDocumentFrontSide()) DocumentSide.FRONT else DocumentSide.BACK
    }
    override fun getGenericDocPages(): GenericDocPages? {
        return Companion.getGenericDocumentPageSpecification(intent)
    }
    override fun hideDocumentOverlay() {
        // Hides every document overlay image that is currently visible. The presenter's flag
        // clears even if none were visible.
        presenter.isDisplayingOverlay = false

        val kycFailurePath = arrayOf(
            findViewById<ShapeableImageView>(R.id.passportOverlay),
            findViewById<ShapeableImageView>(R.id.frenchDLOverlay),
            findViewById<ShapeableImageView>(R.id.germanDLOverlay),
            findViewById<ShapeableImageView>(R.id.italianIDOverlay)
        )

        val overlaysToHide = ArrayList<ShapeableImageView>()

        for (view in kycFailurePath) {
            if (view.isVisible) {
                overlaysToHide.add(view)
            }
        }

        for (view in overlaysToHide) {
            view.setGone()
        }
    }
    override fun capture(playSingleFrameAutoCapturedAnimation: Boolean) {
        // Without cutoff improvements the animation plays before the picture is taken
        if (!onfidoRemoteConfig.isCutoffImprovementsEnabled && playSingleFrameAutoCapturedAnimation) {
            playSingleFrameAutoCapturedAnimation()
        }

        // The shutter is hidden and the presenter stopped before the photo is requested, so frames
        // arriving during the shot do not start another capture.
        captureButton.setInvisible(false)
        presenter.stop()

        // Flash is requested only for face and video captures.
        val shouldFlash = captureType != CaptureType.DOCUMENT
        val traceName = if (captureType == CaptureType.DOCUMENT) {
            StringLookup.lookup("13957")
        } else {
            StringLookup.lookup("13958")
        }

        // A performance trace brackets the shot, with a trace name that differs between documents
        // and other capture types.
        performanceAnalytics.trackStart(AnalyticsEvents.TraceStarted(traceName))

        onfidoCamera.takePicture(ImageCaptureConfig(shouldFlash)) { result ->
            // With cutoff improvements the animation plays once the picture is taken
            if (onfidoRemoteConfig.isCutoffImprovementsEnabled && playSingleFrameAutoCapturedAnimation) {
                playSingleFrameAutoCapturedAnimation()
            }

            performanceAnalytics.trackEnd(AnalyticsEvents.TraceCompleted(traceName))

            // A failed photo is routed to showPictureTakingError, so it ends the same way as a user
            // cancel.
            when (result) {
                is CameraController.PhotoResult.Success -> onPictureCaptured(result.image)
                is CameraController.PhotoResult.Error -> showPictureTakingError()
            }
        }
    }
    override fun getCaptureStepDataBundle(): CaptureDataBundle {
        return createCaptureMetadata()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The hooks run before the platform onCreate.
        ActivityHooks.applyHooks(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onfido_activity_capture)
        val sdkComponent = CaptureComponent.getInstance()
        // Injection must come before any use of the presenter, services or remote config below.
        sdkComponent.createComponent().inject(this)
        captureActivityLayoutAdjuster = CaptureActivityLayoutAdjuster(this, captureType, getDocSide())
        validationBubbleOffsetDelegate = ValidationBubbleOffsetDelegate(
            findViewById<RelativeLayout>(R.id.content),
            listOf(R.id.liveValidationBubble, R.id.postCaptureValidationBubble),
            captureType
        )
        // From here on, the layout adjuster and the bubble delegate follow the screen's lifecycle.
        lifecycle.addObserver(captureActivityLayoutAdjuster)
        lifecycle.addObserver(validationBubbleOffsetDelegate)
        requireIntentExtra()
        // The format is loaded before the UI model is built, and the model exists before the
        // buttons and dummy view that depend on it.
        loadDocumentFormatFromIntent()
        updateDocumentUiModel()
        setupCaptureButton(captureType)
        setupDummyAccessibilityView()

        // Document confirmation buttons use the model's readability labels, while face
        // confirmation removes touch handling from the confirmation image.
        when (captureType) {
            CaptureType.DOCUMENT -> {
                val doc = findViewById<CaptureConfirmationButtons>(R.id.confirmationButtons)
                doc.setDocumentCapture(
                    documentTypeUIModel.readabilityDiscardLabel,
                    documentTypeUIModel.readabilityConfirmationLabel
                )
            }
            CaptureType.FACE -> {
                val face = findViewById<CaptureConfirmationButtons>(R.id.confirmationButtons)
                face.setFaceCapture()

                val imageFace = findViewById<ConfirmationImageView>(R.id.confirmationImage)
                imageFace.setOnTouchListener(null)
            }
            else -> Unit
        }

        // The presenter is set up first and the saved state applied last, with any leftover
        // confirmation fragment removed in between.
        setupPresenter()
        removeVideoRecordingFragment()
        restoreState(savedInstanceState)
    }
    override fun onImageCaptured(image: PreviewFrame) {
        previewImage = image
        updateConfirmationImage(image.data)

        val currentDocType = getDocumentType()
        // visibleRect holds the real capture rect from the overlay metrics, which is the area
        // mapped for validation.
        val visibleRect = overlayMetrics.realCaptureRect

        if (captureType == CaptureType.DOCUMENT && currentDocType != null) { // We need to run scan validations for document capture
            val frame = buildImageData(image, visibleRect, image.rotation)
            presenter.applyPostCaptureValidations(frame, currentDocType, getDocSide(), getCountryCode())
        } else { // Otherwise, show confirmation screen immediately
            showConfirmationStep()
        }
    }
    override fun onCaptureForProofOfAddressDone(image: PreviewFrame, visibleRect: RectF) {
        // For proof of address, the frame is cropped to the given rect and saved; the presenter
        // answers through onPoaImageCroppedAndSavedToFile.
        val frame = buildImageData(image, visibleRect, image.rotation)
        presenter.cropImageAndSaveToFile(image.data, frame)
    }
    /**
     * Handles an upload error according to its type.
     */
    override fun onUploadError(errorType: KeyVariant) {
        // Validation keys B to L go to the presenter along with the capture type. A and O report
        // failure with an attempt flag that is true only before confirmation. FailureKey finishes
        // with its message, N ends with the unexpected-error code, and M reports a general error.
        when (errorType) {
            is KeyVariant.KeyVariantB,
            KeyVariant.KeyVariantE,
            KeyVariant.KeyVariantF,
            KeyVariant.KeyVariantG,
            KeyVariant.KeyVariantC,
            KeyVariant.KeyVariantD,
            KeyVariant.KeyVariantH,
            KeyVariant.KeyVariantI,
            KeyVariant.KeyVariantJ,
            KeyVariant.KeyVariantK,
            KeyVariant.KeyVariantL -> presenter.onUploadValidationError(errorType, captureType)

            is KeyVariant.KeyVariantA -> presenter.onUploadFailure(!isOnConfirmationStep)

            is KeyVariant.FailureKey -> onInvalidCertificateDetected(errorType.message)

            is KeyVariant.KeyVariantN -> showUnexpectedError()

            is KeyVariant.KeyVariantO -> presenter.onUploadFailureWithGeoblocking(attempt = !isOnConfirmationStep)

            is KeyVariant.KeyVariantM -> presenter.onGeneralUploadError()
        }
    }
    override fun onDocumentCreated(documentId: String, nfcSupported: Boolean) {
        // On the confirmation step the document id finishes the screen with RESULT_OK. Before
        // that, the call only switches to confirmation with normal buttons.
        if (isOnConfirmationStep) {
            hideLoadingDialog()
            val resultIntent = buildCaptureIntent(documentId, nfcSupported = nfcSupported)
            finishWithResult(Activity.RESULT_OK, resultIntent)
        } else {
            showConfirmationStep()
            setConfirmationButtons(false)
        }

    }
    override fun onDocumentUploaded(documentUpload: DocumentRecord) =
        presenter.onDocumentUploaded(documentUpload)

    override fun onBackPressed() = when {
        // On confirmation, the back key goes back to the camera instead of leaving the screen.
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

        // Returns early when the capture type extra is absent, before touching the upload service
        // or the presenter.
        if (hasExtraParam().not()) {
            return
        }

        // Stops uploads, closes the loading dialog and drops pending handler work before the
        // presenter is torn down.
        captureUploadService.stop()
        dismissUploadingDialog()
        handler.removeCallbacksAndMessages(null)
        presenter.onDestroy()
    }
    override fun isOnConfirmationStep() =
        isOnConfirmationStep

    override fun onDocumentVideoUploaded(documentUpload: DocumentRecord) =
        presenter.onDocumentUploaded(documentUpload)

    override fun onDocumentVideoUploaded() = presenter.onDocumentVideoUploaded()
    /**
     * With no recorder, nothing is finished.
     */
    override fun onDocumentVideoRecordingCompleted() {
        recorder?.finish()
    }
    override fun onChallengesCompleted() {
        recorder?.finish()
    }
    override fun showUnexpectedError() =
        finishWithResultCode(446)

    override fun onChallengeLoadingViewStateChanged(screenState: ScreenView.LivenessLoadingState) {
        // Hidden hides the overlay, ChallengesReady starts the challenges, and Loading changes
        // nothing.
        when {
            screenState == ScreenView.LivenessLoadingState.Hidden -> overlayView.setGone()
            screenState is ScreenView.LivenessLoadingState.ChallengesReady -> onLivenessChallengesReady(screenState.livenessChallengesViewModel)
            screenState == ScreenView.LivenessLoadingState.Loading -> Unit
        }
    }
    override fun onErrorObservingHeadTurnResults() {
        // A head-turn error stops face tracking and falls back to the manual button, in the same
        // way as a tracking timeout.
        presenter.stopFaceTracking()
        onFaceTrackingTimeout()
    }
    internal fun onAccessibleCaptureRectangleDetectionResult(result: RectDetectionState) {
        findViewById<DetectionOverlayView>(R.id.onfido_accessible_rect_detector_frame).update(result)
    }
    override fun onAccessibleCaptureDocumentOverlayTextChanged(
        mainTextResId: Int,
        mainTextContentDescriptionResId: Int
    ) {
        // The main text is marked as not important for accessibility, so it is not read out on its
        // own.
        findViewById<CaptureOverlayTextView>(R.id.overlayTextContainer).setMainText(
            mainTextResId,
            mainTextContentDescriptionResId,
            notImportantForAccessibility = true
        )
    }
    override fun makeToolbarTitleNotImportantForAccessibility() =
        findViewById<Toolbar>(R.id.toolbar).setTitleNotImportantForAccessibility()

    /**
     * The liveness button and the recording progress bar are hidden with their boolean argument
     * set to false.
     */
    override fun hideLivenessControlButton() = livenessControlButton.setInvisible(false)
    override fun hideVideoRecordingProgressBar() = findViewById<View>(R.id.videoRecordingContainer).setGone(false)
    override fun onChallengesErrorBackPressed() = onBackPressed()
    override fun onFaceDetected(faceDetectionResult: DocumentDetectionState) {
        // Only a Detected result can trigger an automatic start.
        if (faceDetectionResult !is DocumentDetectionState.Detected) return
        // The oval is the real capture rect mapped into the crop region of this detection result.
        val ovalFrame = toCropBounds(overlayMetrics.realCaptureRect, faceDetectionResult.cropRect)

        // An automatic start needs all three conditions: no recording in progress, the face within
        // the widened oval, and manual liveness capture turned off.
        if (recorder?.isRecording() != true &&
            isFaceInOval(faceDetectionResult, ovalFrame) &&
            !onfidoConfig.manualLivenessCapture
        ) {
            livenessControlButton.setInvisible(false)
            // concatArray runs the vibration, the interruption and the announcement one after
            // another, and blockingAwait waits for the last of them.
            Completable.concatArray(
                vibratorService.vibrate(),
                announcementService.interruptAnnouncement(),
                announcementService.announceString(
                    getString(R.string.onfido_video_capture_frame_success_accessibility)
                )
            ).blockingAwait()
            ViewVisibilityUtils.setVisibilityAnimated(findViewById<View>(R.id.overlayTextContainer), false)
            overlayView.resetOverlay()
            presenter.onFaceDetected()

            // Recording starts once the success announcement has had time to be read
            val faceDetectedDelay =
                getString(R.string.onfido_video_capture_frame_success_accessibility)
                    .readingTimeInMillis

            // The recorder is checked again because a manual start may have begun during the
            // delay; onStop drops this post entirely.
            handler.postDelayed({
                if (recorder?.isRecording() != true) {
                    overlayView.setOverlayEnabled()
                    presenter.onAutoLivenessRecordingStart()
                }
            }, faceDetectedDelay)
        }
    }
    override fun onFaceDetectionTimeout() {
        // Shows the liveness button and moves accessibility focus to it, so the user can start
        // recording by hand.
        livenessControlButton.setVisible()
        livenessControlButton.requestAccessibilityFocus()
    }
    override fun onFaceOutTimeout() {
        // Cancels the recording and stops the presenter and face tracking, then offers a restart
        // that ends the screen through recreate.
        recorder?.cancel()
        presenter.stop()
        findViewById<LivenessOverlayView>(R.id.livenessOverlayView).stopFaceTracking()
        presenter.trackVideoCaptureTimeout()

        lifecycleAwareDialog.show(
            titleResId = R.string.onfido_video_capture_prompt_header_restart,
            messageResId = R.string.onfido_video_capture_prompt_detail_restart,
            positiveButtonResId = R.string.onfido_video_capture_prompt_button_restart,
            positiveButtonAction = { retryAfterVideoTimeout(it) }
        )
    }
    override fun onFaceTrackingTimeout() {
        livenessControlButton.setVisible()
        livenessControlButton.requestAccessibilityFocus()
    }
    override fun onImageProcessingFinished() {
        // glareBubbleRunnable runs 300 ms later, unless onStop or onDestroy clears the handler
        // first.
        handler.postDelayed(glareBubbleRunnable, GLARE_BUBBLE_FINAL_ANIMATION_DELAY_MS)
    }
    override fun onInvalidCertificateDetected(message: String) {
        // Finishes with result code 445, carrying the message under a looked-up key.
        finishWithResult(
            445,
            Intent().putExtra(StringLookup.lookupSecureString("14007"), message)
        )
    }
    override fun onLivePhotoUploaded(photoUpload: PhotoUpload) {
        // The presenter is told about the upload before the result intent is built and the screen
        // finishes.
        presenter.onFaceSelfieUploaded()
        finishWithResult(RESULT_OK, buildPhotoUploadIntent(photoUpload))
    }
    override fun onLivenessChallengeFinished() {
        // After the tick animation the overlay is disabled, and the next challenge is issued 500
        // ms later.
        overlayView.showFaceConfirmationTick {
            overlayView.setOverlayEnabled(false, false)
            handler.postDelayed({ presenter.issueNextChallenge() }, LIVENESS_CHALLENGE_FINISHED_DELAY_MS)
        }
    }
    override fun onManualFallbackDelayFinished() {
        // Acts only while capturing with auto-capture on. The bubble is hard-locked, then hidden
        // after the reading time of its detail text.
        if (!isOnConfirmationStep() && presenter.shouldAutoCaptureDocument()) {
            captureButton.setVisible()
            findViewById<LiveValidationBubble>(R.id.liveValidationBubble).apply {
                setContent(
                    LiveValidationBubble.LiveValidationBubbleContent.GlareAlertContent(
                        R.string.onfido_doc_capture_alert_manual_capture_title,
                        R.string.onfido_doc_capture_alert_manual_capture_detail
                    ),
                    true
                )
                setVisibilityCommand(LiveValidationBubble.BubbleState.Shown(LiveValidationBubble.BubbleOptions.Default()), true)
                state = LiveValidationBubble.LockState.HARD_LOCK
                handler.postDelayed(
                    { setVisibilityCommand(LiveValidationBubble.BubbleState.Hidden, true) },
                    getString(R.string.onfido_doc_capture_alert_manual_capture_detail).readingTimeInMillis
                )
            }
        }
    }
    override fun onNextChallenge(livenessChallengeViewModel: ChallengeIndexEntry) {
        val index = livenessChallengeViewModel.index
        val challenge = livenessChallengeViewModel.challenge
        val isLastChallenge = livenessChallengeViewModel.isLastChallenge
        presenter.onNextChallenge(challenge)
        // The last challenge shows the finish label, and every earlier challenge shows the
        // fallback label.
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
        // Works like onDocumentCreated, except that the result always says NFC is unsupported and
        // also carries the fetched NFC properties.
        if (isOnConfirmationStep()) {
            hideLoadingDialog()
            finishWithResult(
                RESULT_OK,
                NfcIntentExtras.putNfcProperties(
                    buildCaptureIntent(
                        documentId,
                        nfcSupported = false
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
        // Stored first because the calls that follow, and later frame handlers, read these
        // metrics. The presenter, layout, overlay, liveness text and video indicator then follow
        // the visible capture rect.
        this.overlayMetrics = overlayMetrics
        presenter.onOverlayMetricsChanged(overlayMetrics)
        val rect = overlayMetrics.visibleCaptureRect
        captureActivityLayoutAdjuster.adjustLayoutParams(isOnConfirmationStep())
        onCaptureRegionChanged(rect)
        updateLivenessTextPosition(rect)
        positionVideoIndicator(rect)
        livenessChallengesLoadingView?.setTopLimit(overlayMetrics.visibleCaptureRect.bottom)
        // The manual button and the live bubble are hidden only while no confirmation has ever
        // been shown.
        if (presenter.shouldHideManualDocumentCaptureButton() && wasConfirmationNotShown) {
            captureButton.setInvisible()
            findViewById<LiveValidationBubble>(R.id.liveValidationBubble)
                .setVisibilityCommand(LiveValidationBubble.BubbleState.Hidden, true)
        }
        updateDummyViewLayout(overlayMetrics.visibleCaptureRect)
    }
    override fun onPause() {
        ActivityHooks.notifyPause(this)
        presenter.onPause()
        super.onPause()
    }
    fun onPictureCaptured(image: PreviewFrame) {
        // The presenter decides what happens next, for example calling onImageCaptured or
        // uploadImage.
        presenter.onPictureCaptured(image)
    }
    override fun onPoaImageCroppedAndSavedToFile(fileName: String) {
        // The file name is returned under a fixed key with RESULT_OK.
        finishWithResult(RESULT_OK, Intent().putExtra(StringLookup.lookup("14022"), fileName))
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The platform handler runs first, then the presenter gets the request code, results and
        // permissions.
        presenter.handlePermissionsResult(requestCode, grantResults, permissions)
    }
    override fun onResume() {
        ActivityHooks.onActivityResumed(this)
        super.onResume()
        // A loading dialog that was open before the pause is shown again before the presenter
        // resumes.
        showExistingLoadingDialog()
        presenter.onViewResumed(this, captureType)
    }
    override fun onRetakeSelfieButtonClick() {
        presenter.onCaptureDiscarded()
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val captureState = presenter.state
        // Saved under the same lookup id that restoreState reads.
        outState.putParcelable(StringLookup.lookup("14027"), captureState)
    }
    override fun onStart() {
        super.onStart()
        // Returning to a screen that is on its confirmation step restarts nothing. For VIDEO,
        // challenges are also fetched again.
        if (!isOnConfirmationStep()) {
            presenter.onStart(getDocSide(), wasConfirmationNotShown, isOnConfirmationStep())
            if (captureType == CaptureType.VIDEO) {
                startLivenessChallenges()
            }
        }
    }
    override fun onStop() {
        super.onStop()

        presenter.stop()

        // The overlay exists only after the camera has been set up, hence this guard.
        if (isCameraViewInitialised) {
            overlayView.setOverlayVisibility(showFace = false, showDocument = false)
        }

        // Comparing with false excludes both a recording in progress and the case where no
        // recorder exists.
        if (captureType.isVideo() && recorder?.isRecording() == false) {
            ViewVisibilityUtils.setViewVisibility(livenessControlButton, true)
        }

        // Drops every delayed post, such as the face-detected recording start, the glare bubble
        // and the delayed liveness button reveal.
        handler.removeCallbacksAndMessages(null)
    }
    override fun onStopDuringExitWhenSentToBackgroundMode() {
        // Finishes with result code 444 and no data.
        finishWithResultCode(444)
    }
    override fun onStorageThresholdReached() {
        // Cancels any recording and shows a storage dialog whose OK button behaves like the back
        // key.
        recorder?.cancel()
        lifecycleAwareDialog.show(
            R.string.onfido_video_capture_error_storage_title,
            R.string.onfido_video_capture_error_storage_detail,
            R.string.onfido_ok
        ) { onBackPressed() }
    }
    override fun onTokenExpired() = showUnexpectedError()
    override fun onToolbarBackEvent(): Boolean {
        // Always reports the event as handled, after running the normal back handling.
        onBackPressed()
        return true
    }
    override fun onUploadSelfieButtonClick() {
        presenter.onCaptureConfirmed()
    }
    override fun onValidDocumentUpload(documentUpload: DocumentRecord) {
        // On confirmation this finishes with the upload's id and record; otherwise it switches to
        // confirmation with normal buttons.
        if (isOnConfirmationStep()) {
            finishWithResult(Activity.RESULT_OK, buildCaptureIntent(documentUpload.id, documentUpload, false))
        } else {
            showConfirmationStep()
            setConfirmationButtons(false)
        }
    }
    fun onVideoTimeoutExceeded() {
        // Stops the presenter and face tracking, records the timeout, and offers a retry that ends
        // the screen through recreate.
        presenter.stop()
        findViewById<LivenessOverlayView>(R.id.livenessOverlayView).stopFaceTracking()
        presenter.trackVideoCaptureTimeout()
        lifecycleAwareDialog.show(
            R.string.onfido_video_capture_prompt_title_timeout,
            R.string.onfido_video_capture_prompt_detail_timeout,
            R.string.onfido_video_capture_prompt_button_timeout
        ) { retryAfterVideoTimeout(it) }
    }
    override fun onWarningBinaryResult(documentId: String, errorType: KeyVariant, nfcSupported: Boolean) {
        // Before confirmation the warning is shown through the presenter. On confirmation the
        // warning is not used and the id finishes the screen.
        if (isOnConfirmationStep()) {
            finishWithResult(Activity.RESULT_OK, buildCaptureIntent(documentId, nfcSupported = nfcSupported))
        } else {
            showConfirmationStep()
            setConfirmationButtons(false)
            presenter.showErrorType(errorType)
        }
    }
    override fun onWarningDocumentUpload(documentUpload: DocumentRecord, errorType: KeyVariant) {
        if (isOnConfirmationStep()) {
            finishWithResult(Activity.RESULT_OK, buildCaptureIntent(documentUpload.id, documentUpload, false))
        } else {
            showConfirmationStep()
            setConfirmationButtons(false)
            presenter.showErrorType(errorType)
        }
    }
    override fun openCaptureScreen() {
        // The flag is cleared first because later calls here, such as adjustLayoutParams and
        // getToolbarContent, read it.
        isOnConfirmationStep = false
        hideLoadingDialog()

        // Starts a fresh camera controller, whose Started callback counts as a resume because the
        // camera was initialised before.
        startCamera()

        removeVideoRecordingFragment()

        // Drops the confirmation bitmap before the confirmation views are hidden.
        findViewById<ConfirmationImageView>(R.id.confirmationImage).setImageBitmap(null)
        setConfirmationVisible(false)

        presenter.clearEdges()
        overlayView.switchConfirmationMode(false)
        findViewById<CaptureOverlayTextView>(R.id.overlayTextContainer)
            .setCaptureOverlayText(captureType, documentTypeUIModel, getDocSide())

        findViewById<LiveValidationBubble>(R.id.postCaptureValidationBubble).setVisibilityCommand(LiveValidationBubble.BubbleState.Hidden)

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

        // Passes false as the second argument, since the screen is returning from a confirmation
        // that has already been shown.
        presenter.onStart(getDocSide(), false, isOnConfirmationStep())
    }
    override fun playSingleFrameAutoCapturedAnimation() {
        // The success announcement runs once the overlay's animation callback fires.
        overlayView.onSingleFrameAutoCaptured { announceCaptureSuccess() }
    }

    override fun recreate() {
        // Instead of rebuilding in place, finishes with result code 433, a true flag and this
        // screen's launch intent.
        finishWithResult(
            433,
            Intent()
                .putExtra(StringLookup.lookup("14041"), true)
                .putExtra(StringLookup.lookup("14042"), getIntent())
        )
    }
    override fun removeDummyViewsAccessibility() {
        // Removes the dummy view from accessibility, so screen readers skip it.
        dummyView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
    }
    override fun resetDocumentRecordingState() {
        // Fades the instruction text back in and clears both the document overlay and the
        // confirmation image.
        ViewVisibilityUtils.setVisibilityAnimated(findViewById<CaptureOverlayTextView>(R.id.overlayTextContainer), true)
        overlayView.resetDocumentOverlay()
        findViewById<ConfirmationImageView>(R.id.confirmationImage).setImageBitmap(null)
    }
    override fun setConfirmationButtons(isGenericMessage: Boolean) {
        // Normal, non-warning buttons. Note that the labels go in the order confirm, then discard.
        findViewById<CaptureConfirmationButtons>(R.id.confirmationButtons).setWarningState(false, documentTypeUIModel)
        findViewById<CaptureConfirmationButtons>(R.id.confirmationButtons).setDocumentCaptureCopy(
            documentTypeUIModel.readabilityConfirmationLabel,
            documentTypeUIModel.readabilityDiscardLabel,
            isGenericMessage
        )
    }
    override fun setDocumentFormat(documentFormat: DocumentFormat?) {
        this.documentFormat = documentFormat
    }
    override fun setForceRetryButton() {
        val videoRecordingFragment = getVideoRecordingFragment()
        // The confirmation fragment, when present, handles the request. Otherwise the buttons
        // switch to their error state.
        if (videoRecordingFragment != null) {
            videoRecordingFragment.setForceRetryButton()
        } else {
            findViewById<CaptureConfirmationButtons>(R.id.confirmationButtons).setWarningState(false, documentTypeUIModel)
            findViewById<CaptureConfirmationButtons>(R.id.confirmationButtons).setErrorState(
                showError = true,
                captureType = captureType,
                discardText = documentTypeUIModel.readabilityDiscardLabel,
                confirmText = documentTypeUIModel.readabilityConfirmationLabel
            )
        }
    }
    override fun setGlareWarningContent() {
        // Sets the glare text without issuing a show command, so visibility stays as it was.
        findViewById<LiveValidationBubble>(R.id.liveValidationBubble).setContent(LiveValidationBubble.LiveValidationBubbleContent.GlareAlertContent(
            title = R.string.onfido_doc_capture_alert_glare_title,
            subtitle = R.string.onfido_doc_capture_alert_glare_detail))
    }
    override fun setLiveValidationBubbleContent(content: LiveValidationBubble.LiveValidationBubbleContent) {
        findViewById<LiveValidationBubble>(R.id.liveValidationBubble).setContent(content)
    }
    override fun setLiveValidationBubbleVisibilityCommand(command: LiveValidationBubble.BubbleState) {
        findViewById<LiveValidationBubble>(R.id.liveValidationBubble).setVisibilityCommand(command)
    }
    override fun setOverlay() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Sets up the toolbar and, unless on confirmation, inflates the overlay, which in turn
        // starts the camera once it has been measured.
        if (!isOnConfirmationStep()) {
            showCaptureOverlay(captureType, getDocumentType())
            applyDarkToolbarTheme()
        }
    }
    override fun setSupportActionBar(toolbar: Toolbar?) {
        // The toolbar argument is not used; the layout's toolbar is always installed.
        super.setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        if (supportActionBar != null) {
            setToolbarTitle(presenter.getToolbarContent(captureType, isOnConfirmationStep()))
        }
    }
    override fun setWarningConfirmationButtons(isGenericMessage: Boolean) {
        // Warning buttons use the same label order as setConfirmationButtons.
        findViewById<CaptureConfirmationButtons>(R.id.confirmationButtons).setWarningState(true, documentTypeUIModel)
        findViewById<CaptureConfirmationButtons>(R.id.confirmationButtons).setDocumentCaptureCopy(
            documentTypeUIModel.readabilityConfirmationLabel,
            documentTypeUIModel.readabilityDiscardLabel,
            isGenericMessage
        )
    }
    override fun setupCaptureButton() {
        // The shutter forwards its taps through ViewClickListener to onCaptureButtonClick.
        captureButton.setOnClickListener(ViewClickListener(this))
    }
    override fun setupConfirmationButtons() {
        findViewById<CaptureConfirmationButtons>(R.id.confirmationButtons).setListener(presenter)
    }
    override fun setupUploadService() {
        // Must run before any upload, and before onDestroy, since both read this lateinit field.
        // Documents also get their side, country and type.
        captureUploadService =
                CaptureUploadService(
                    captureType,
                    onfidoApiService,
                    this,
                    schedulersProvider,
                    cryptography,
                    payloadHelper
                )
        if (captureType == CaptureType.DOCUMENT) {
            captureUploadService.setFrontSide(isDocumentFrontSide())
            captureUploadService.setIssuingCountryCode(getCountryCode())
            captureUploadService.setDocType(getDocumentType())
        }
    }
    override fun showConfirmationPreview() {
        findViewById<ConfirmationImageView>(R.id.confirmationImage).setVisible()
    }
    override fun showConfirmationStep() {
        hideLoadingDialog()
        // Both flags are set before the presenter records the step and before the toolbar content
        // is chosen.
        wasConfirmationNotShown = false
        this.isOnConfirmationStep = true
        presenter.onConfirmationStepTracking()
        // Light backgrounds get the light toolbar colours. Dark backgrounds keep the dark toolbar
        // and paint the overlay instead.
        if (!isDarkBackground) {
            applyToolbarColors()
        } else {
            overlayView.setBackgroundColor(getBackgroundColor())
        }
        setToolbarTitle(presenter.getToolbarContent(captureType, isOnConfirmationStep()))
        // Selfies confirm inside a PhotoFragment, while other types show the image and buttons in
        // this layout.
        if (captureType == CaptureType.FACE) {
            addFragmentIfAbsent()
        } else {
            setConfirmationVisible(true)
            // Horizontal button rows get adaptable heights and an immediate re-measure of their
            // inner buttons.
            if (findViewById<CaptureConfirmationButtons>(R.id.confirmationButtons).isConfirmationButtonsHorizontal()) {
                findViewById<CaptureConfirmationButtons>(R.id.confirmationButtons).enableAdaptableHorizontalButtonHeight()
                findViewById<CaptureConfirmationButtons>(R.id.confirmationButtons).forceInnerButtonsMeasurement()
            }
            findViewById<CaptureOverlayTextView>(R.id.overlayTextContainer).setConfirmationOverlayText(captureType, documentTypeUIModel)
            captureActivityLayoutAdjuster.adjustLayoutParams(isOnConfirmationStep())
            if (captureType == CaptureType.DOCUMENT) {
                overlayView.switchConfirmationMode(true)
                findViewById<CaptureOverlayTextView>(R.id.overlayTextContainer).setVisible()
            }
            // Any document type gives the document label and no type gives the selfie label. Both
            // the dummy view and the title get this label.
            val confirmationImageAccessibilityStringRes: Int =
                    if (getDocumentType() != null) R.string.onfido_doc_confirmation_image_accessibility else R.string.onfido_selfie_confirmation_image_accessibility
            dummyView.setContentDescription(confirmationImageAccessibilityStringRes)
            setTitle(confirmationImageAccessibilityStringRes)
        }
    }
    public override fun showDocumentFormatDialog() {
        // Only national ID cards and driving licences offer a format choice. Any other type throws
        // IllegalStateException.
        val titleResId = when (getDocumentType()) {
            DocumentType.NATIONAL_IDENTITY_CARD -> R.string.onfido_doc_capture_prompt_title_id
            DocumentType.DRIVING_LICENCE -> R.string.onfido_doc_capture_prompt_title_license
            else -> error(StringLookup.decode("14073") + getDocumentType())
        }
        // CARD is set before the sheet appears, and the sheet cannot be cancelled, so a format is
        // always in place.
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
        // An open confirmation fragment shows the error itself; otherwise the post-capture bubble
        // shows it.
        val videoRecordingFragment = getVideoRecordingFragment()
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
        // The dialog passes itself to the listener when its button is pressed.
        lifecycleAwareDialog.show(titleResId, messageResId) { listener(it) }
    }
    public override fun showFaceLivenessConfirmationScreen(dirPath: String, performedChallanges: ChallengeGroup) {
        // The result carries the presenter's upload list rather than the passed-in challenges.
        val intent = Intent()
            .putExtra(StringLookup.decode("14078"), dirPath)
            .putExtra(StringLookup.decode("14079"), presenter.getUploadChallengesList())
        finishWithResult(RESULT_OK, intent)
    }
    public override fun showLivenessButtonAndFocusWithDelay() {
        // With manual liveness the button appears at once; otherwise it appears after 5000 ms.
        // onStop drops the pending post.
        val delay = if (onfidoConfig.manualLivenessCapture) 0L else RECITE_LIVENESS_BUTTON_DELAY_MS
        handler.postDelayed({
            val button = livenessControlButton
            button.setVisible()
            button.requestAccessibilityFocus()
        }, delay)
    }
    public override fun showUploadingDialog(loadingTextRes: Int) {
        // Any open dialog is closed first, so only one loading dialog shows at a time.
        dismissUploadingDialog()
        showLoadingDialog(loadingTextRes)
    }
    public override fun showVideoRecordCompletionTick() {
        // Shows the preview and ends the recording state on the overlay before the tick is
        // inflated.
        showConfirmationPreview()
        overlayView.onDocumentVideoRecordFinished()
        // announceCaptureSuccess runs only once the tick callback fires.
        overlayView.inflateDocumentDetectionTick { announceCaptureSuccess() }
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
        // Hides the flip arrow and shows the progress bar, then waits for the interrupt and the
        // announcement to finish in order.
        findViewById<ImageView>(R.id.flipArrow).visibility = View.GONE
        findViewById<View>(R.id.videoRecordingContainer).setVisible()
        Completable.concatArray(
            announcementService.interruptAnnouncement(),
            announcementService.announceString(getString(R.string.onfido_doc_capture_header_capturing)),
        ).blockingAwait()
    }
    public override fun startCamera() {
        // The presenter chooses CameraX or Camera1 on every start.
        onfidoCamera = if (presenter.isCameraXEnabled()) {
            Timber.Forest.d(StringLookup.decode("14087"))
            cameraxFactory.create(this, findViewById<PreviewView>(R.id.cameraViewCameraX))
        } else {
            Timber.Forest.d(StringLookup.decode("14089"))
            if (captureType == CaptureType.DOCUMENT) {
                findViewById<CameraSourcePreview>(R.id.cameraViewCamera1)
                    .setFocusImprovementsEnabled(onfidoRemoteConfig.isFocusImprovementsEnabled)
                // When both the resolution and 4:3 flags are on, the 4:3 factory is set last and
                // replaces the first.
                if (onfidoRemoteConfig.isResolutionImprovementsEnabled) {
                    findViewById<CameraSourcePreview>(R.id.cameraViewCamera1)
                        .setCameraResolutionProviderFactory(ResolutionProviders.Companion.Factory())
                }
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
        // Started wires up frame observation, and Failed finishes with a CameraException built
        // from the error message or a fixed fallback. Ready refreshes the content descriptions,
        // and NotSupported shows the camera-in-use dialog.
        onfidoCamera.start(getCameraLensFacing()) { status ->
            when (status) {
                CameraController.StartResult.Started -> setupCameraFrameObserver()
                is CameraController.StartResult.Failed ->
                    finishWithError(CameraException(status.error.message ?: StringLookup.decode("13491")))
                CameraController.StartResult.Ready -> updateContentDescriptions()
                CameraController.StartResult.NotSupported -> handleCameraUnavailable(this)
            }
        }
    }
    public override fun startLivenessVideoRecording(isStartedManually: Boolean, videoConfig: VideoConfig) {
        // The presenter records how recording started and issues the first challenge before the
        // overlay shows it and recording begins.
        presenter.onRecordingStarted(isStartedManually)
        presenter.issueNextChallenge()
        findViewById<CaptureOverlayTextView>(R.id.overlayTextContainer).setVisible(false)
        findViewById<LivenessOverlayView>(R.id.livenessOverlayView).setVisible()
        findViewById<LivenessOverlayView>(R.id.livenessOverlayView).setListener(this)
        overlayView.paintCaptureArea()
        startVideoRecording(videoConfig)
    }
    public override fun stopCamera() {
        // Stops whichever controller startCamera assigned last.
        onfidoCamera.stop()
    }
    internal fun trackNavigationCompleted(destination: Screen) {
        // Reports a completed navigation to the given screen through the injected tracker.
        screenLoadTracker.trackNavigationCompleted(destination)
    }
    /**
     * @param jpegData The captured image data in jpeg format
     */
    override fun uploadImage(jpegData: ByteArray) {
        val bubble = findViewById<LiveValidationBubble>(R.id.postCaptureValidationBubble)
        // The post-capture bubble is hidden before upload. Documents take the crop path, and
        // everything else uploads as a selfie.
        bubble.setVisibilityCommand(LiveValidationBubble.BubbleState.Hidden)

        if (captureType == CaptureType.DOCUMENT) {
            uploadDocumentImage(jpegData)
        } else {
            uploadSelfieImage(jpegData)
        }
        // The upload start is tracked after the upload has been handed off.
        presenter.trackUploadStarted()
    }
    /**
     * @param documentId The id of the uploaded document
     * @param videoPath the file path of the recorded video
     */
    override fun uploadVideo(documentId: String, videoPath: String) {
        // Uploads the video against the document id, along with fresh metadata, the applicant uuid
        // and the remote video-signing flag.
        captureUploadService.uploadDocumentVideo(
            documentId,
            videoPath,
            buildSdkUploadMetadata(),
            getApplicantUuid(),
            onfidoRemoteConfig.isDocumentVideoSigningEnabled,
        )
    }
    /**
     * @param documentUpload The uploaded document
     * @param videoPath the file path of the recorded video
     */
    override fun uploadVideo(documentUpload: DocumentRecord, videoPath: String) {
        // The same upload as the id overload, but keyed by the full document record.
        captureUploadService.uploadDocumentVideo(
            documentUpload,
            videoPath,
            buildSdkUploadMetadata(),
            getApplicantUuid(),
            onfidoRemoteConfig.isDocumentVideoSigningEnabled,
        )
    }
    /**
     * @param videoConfig The configuration of the video to record
     */
    override fun onVideoRecordingRequested(videoConfig: VideoConfig) {
        overlayView.onDocumentVideoRecordStarted()
        // The document recording timer starts only when the recorder reports Started.
        startVideoRecording(videoConfig) {
            presenter.startDocumentVideoRecordingTimer()
        }
    }
    override fun currentOrientation(): Orientation = when (
        resources.configuration.orientation
    ) {
        // Any orientation other than landscape, including an undefined one, counts as portrait.
        Configuration.ORIENTATION_LANDSCAPE -> Orientation.LANDSCAPE
        else -> Orientation.PORTRAIT
    }

    /**
     * Forwards every click on the capture button to onCaptureButtonClick and holds a strong reference to
     * the fragment.
     */
    private class ViewClickListener(private val captureFragment: CaptureFragment) : View.OnClickListener {

        /**
         * Holds a strong reference to the screen for as long as the view keeps this listener.
         */
        override fun onClick(v: View) {
            captureFragment.onCaptureButtonClick(captureFragment)
        }
    }
}
