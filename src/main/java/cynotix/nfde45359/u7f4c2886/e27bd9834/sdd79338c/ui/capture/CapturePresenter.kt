package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.content.DialogInterface
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.feature.data.remote.model.ApplicantDocuments
import app.feature.data.remote.model.DocumentMediaResponse
import app.feature.data.remote.model.DocumentRecord
import app.feature.data.remote.model.DocumentSide
import com.app.sdk.flow.base.DocumentFormat
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.SdkConfig
import com.app.sdk.flow.base.util.CountryCode
import com.app.sdk.flow.base.util.ImageUtils
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import com.dallavex.android.sdk.internal.detector.document.DocumentDetectionState
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.Challenge
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ChallengeGroup
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ChallengeIndexEntry
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.LivenessChallenges
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.TimestampedChallenge
import com.privabex.android.sdk.capture.internal.camera.PreviewFrame
import com.quanenix.android.sdk.core.features.validation.ProcessingResults
import com.quanenix.android.sdk.core.ui.capture.rx.DocumentProcessingConsumer
import com.sdk.api.capture.validation.model.PostCaptureValidationsManager
import com.sdk.android.client.core.internal.tracking.analytics.trackers.CaptureAnalyticsTracker
import com.sdk.mobile.vision.scanner.core.model.DocumentProcessingUseCase
import com.sdk.mobile.vision.scanner.core.model.DocumentScanFrame
import com.sdk.mobile.vision.scanner.core.model.ScanHint
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.v627ab9fb.NativeDetector
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import sdk.client.core.service.api.errors.TitleInfo
import sdk.core.capture.flow.document.model.KeyVariant
import timber.log.Timber
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import com.app.sdk.flow.base.nfc.NfcArguments
import com.elvevo.terminal.sdk.nfc.module.NfcModule
import com.elvevo.terminal.sdk.nfc.module.isEnabled
import kotlin.reflect.KProperty1
import com.dallavex.android.sdk.internal.detector.rectangle.RectDetectionState

/**
 * Drives the capture screen ([CaptureController]): what the screen shows on start, the picture
 * taken and its checks, the confirmation step, the upload and its outcome, the retake after a
 * failed check, the liveness challenges and the document video timer.
 */
class CapturePresenter @Inject internal constructor(
    private val remoteConfig: RemoteConfig,
    private val schedulersProvider: SchedulerProvider,
    private val imageUtils: ImageUtils,
    private val nfcPropertiesFetcher: Provider<NfcPropertiesFetcher>,
    private val nativeDetector: NativeDetector,
    private val documentProcessingUseCase: DocumentProcessingUseCase,
    private val postCaptureValidationsManager: PostCaptureValidationsManager,
    private val captureTracker: CaptureAnalyticsTracker,
) : CaptureConfirmationButtons.Listener {

    /** What the presenter asks of the capture screen. */
    interface CaptureController : OverlayView.Listener, UploadListener {
        val captureType: CaptureType
        val previewImage: PreviewFrame?
        val mrzOcrFontSample: LuminanceFrame
        fun getGenericDocPages(): app.sdk.verification.document.model.details.GenericDocPages?
        fun getCaptureStepDataBundle(): com.quanenix.android.sdk.capture.model.CaptureDataBundle
        fun enableTorch(isEnabled: Boolean)
        fun currentOrientation(): com.app.sdk.flow.base.ui.orientation.Orientation
        fun onCaptureForProofOfAddressDone(image: PreviewFrame, visibleRect: RectF)
        fun onDocumentCreated(documentId: String, nfcSupported: Boolean)
        fun onInvalidCertificateDetected(message: String)
        fun onWarningBinaryResult(documentId: String, errorType: KeyVariant, nfcSupported: Boolean)
        fun showDocumentFormatDialog()
        fun playSingleFrameAutoCapturedAnimation()
        fun removeDummyViewsAccessibility()
        fun makeToolbarTitleNotImportantForAccessibility()
        fun onAccessibleCaptureDocumentOverlayTextChanged(mainTextResId: Int, mainTextContentDescriptionResId: Int)
        fun setLiveValidationBubbleContent(content: com.quanenix.android.sdk.capture.validation.LiveValidationBubble.LiveValidationBubbleContent)
        fun setLiveValidationBubbleVisibilityCommand(command: com.quanenix.android.sdk.capture.validation.LiveValidationBubble.BubbleState)
        fun onVideoRecordingRequested(videoConfig: com.app.sdk.core.face.ui.capture.face.VideoConfig)
        fun uploadVideo(documentUpload: DocumentRecord, videoPath: String)
        fun onStorageThresholdReached()
        fun onErrorObservingHeadTurnResults()
        fun onFaceOutTimeout()
        fun onFaceTrackingTimeout()
        fun getDocumentType(): DocumentType?
        fun getCountryCode(): CountryCode?
        fun getDocSide(): DocumentSide
        fun getDocumentFormat(): DocumentFormat?
        fun setDocumentFormat(documentFormat: DocumentFormat?)
        fun getCapturedFilesDir(): File
        fun isOnConfirmationStep(): Boolean
        fun setOverlay()
        fun setupCaptureButton()
        fun setupConfirmationButtons()
        fun setupUploadService()
        fun startCamera()
        fun stopCamera()
        fun capture(playSingleFrameAutoCapturedAnimation: Boolean)
        fun onImageCaptured(image: PreviewFrame)
        fun showConfirmationStep()
        fun showConfirmationPreview()
        fun setConfirmationButtons(isGenericMessage: Boolean)
        fun setWarningConfirmationButtons(isGenericMessage: Boolean)
        fun setForceRetryButton()
        fun openCaptureScreen()
        fun uploadImage(jpegData: ByteArray)
        fun showUploadingDialog(loadingTextRes: Int)
        fun dismissUploadingDialog()
        fun showError(descriptor: TitleInfo)
        fun showErrorMessage(titleResId: Int, messageResId: Int, listener: (DialogInterface) -> Unit)
        fun showUnexpectedError()
        fun onValidDocumentUpload(documentUpload: DocumentRecord)
        fun onWarningDocumentUpload(documentUpload: DocumentRecord, errorType: KeyVariant)
        fun onPoaImageCroppedAndSavedToFile(fileName: String)
        fun hideDocumentOverlay()
        fun displayCaptureButton()
        fun hideCaptureButton()
        fun deactivateCaptureButton()
        fun setGlareWarningContent()
        fun onImageProcessingFinished()
        fun onManualFallbackDelayFinished()
        fun destroyWithCanceledResult()
        fun cancelFlow()
        fun uploadVideo(documentId: String, videoPath: String)
        fun showVideoRecordingInProgressMessage()
        fun showVideoRecordingCompleteMessage()
        fun showVideoRecordingProgressBar()
        fun hideVideoRecordingProgressBar()
        fun showVideoRecordCompletionTick()
        fun resetDocumentRecordingState()
        fun onDocumentVideoRecordingCompleted()
        fun showFaceLivenessConfirmationScreen(dirPath: String, performedChallanges: ChallengeGroup)
        fun showLivenessButtonAndFocusWithDelay()
        fun hideLivenessControlButton()
        fun startLivenessVideoRecording(isStartedManually: Boolean, videoConfig: com.app.sdk.core.face.ui.capture.face.VideoConfig)
        fun onChallengesCompleted()
        fun onNextChallenge(livenessChallengeViewModel: ChallengeIndexEntry)
        fun onFaceDetected(faceDetectionResult: DocumentDetectionState)
        fun onFaceDetectionTimeout()
        fun onNfcPropertiesFetched(documentId: String, nfcProperties: com.dallavex.android.sdk.core.ui.screens.nfc.NfcProperties)
    }

    /** The presenter's state across a recreation of the screen. */
    data class CaptureState(
        val uploadAttempts: Int = 0,
        val isDisplayingOverlay: Boolean = false,
        val autoCaptured: Boolean = false,
        val uploadedDocumentId: String? = null,
        val uploadedMediaIds: List<String> = emptyList(),
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(uploadAttempts)
            parcel.writeInt(if (isDisplayingOverlay) 1 else 0)
            parcel.writeInt(if (autoCaptured) 1 else 0)
            parcel.writeString(uploadedDocumentId)
            parcel.writeStringList(uploadedMediaIds)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CaptureState> = object : Parcelable.Creator<CaptureState> {
                override fun createFromParcel(parcel: Parcel) = CaptureState(
                    parcel.readInt(), parcel.readInt() == 1, parcel.readInt() == 1, parcel.readString(),
                    ArrayList<String>().also { parcel.readStringList(it) }
                )

                override fun newArray(size: Int) = arrayOfNulls<CaptureState>(size)
            }
        }
    }

    /** The outcome of the on-device checks of a picture. */
    sealed class ResultState {
        class Passed(val frame: CameraFrame) : ResultState()
        class Failed(val frame: CameraFrame, val error: TitleInfo) : ResultState()
    }

    private lateinit var view: CaptureController
    private lateinit var config: SdkConfig
    private var captureType: CaptureType = CaptureType.DOCUMENT
    private lateinit var captureData: com.quanenix.android.sdk.capture.model.CaptureDataBundle
    private var documentType: DocumentType? = null
    private var countryCode: CountryCode? = null
    private var isProofOfAddress = false
    private var nfcOptions: NfcModule = NfcModule.Idle
    private val disposables = CompositeDisposable()
    private val frameDisposables = CompositeDisposable()
    private var overlayMetrics: OverlayMetrics? = null
    private var latestDocumentFrame: CameraFrame? = null
    private var latestFaceFrame: CameraPreviewFrame? = null
    private var livenessChallenges: LivenessChallenges? = null
    private var challengeIndex = 0
    private val performedChallenges = mutableListOf<TimestampedChallenge>()
    private var recordingStartedManually = false
    private var videoDurationMs = 0L
    private var elapsedVideoMs = 0L

    var state: CaptureState = CaptureState()
        private set

    var isDisplayingOverlay: Boolean
        get() = state.isDisplayingOverlay
        set(value) {
            state = state.copy(isDisplayingOverlay = value)
        }

    var autoCaptured: Boolean
        get() = state.autoCaptured
        set(value) {
            state = state.copy(autoCaptured = value)
        }

    /** The document area of the last picture, in its own coordinates; the upload is cropped to it. */
    var docFrame: CameraFrame? = null
        private set

    val captureController: CaptureController get() = view

    fun setup(
        view: CaptureController,
        config: SdkConfig,
        captureData: com.quanenix.android.sdk.capture.model.CaptureDataBundle,
        nfcArguments: Any?,
        isProofOfAddress: Boolean,
    ) {
        this.view = view
        this.config = config
        this.captureData = captureData
        this.captureType = captureData.captureType
        this.documentType = captureData.documentType
        this.countryCode = captureData.countryCode
        this.isProofOfAddress = isProofOfAddress
        this.nfcOptions = (nfcArguments as? NfcArguments)?.nfcOptions ?: NfcModule.Idle
    }

    fun setState(state: CaptureState) {
        this.state = state
    }

    // Screen lifecycle

    fun onStart(docSide: DocumentSide, wasConfirmationNotShown: Boolean, isOnConfirmationStep: Boolean) {
        view.setOverlay()
        // The VIDEO type has the liveness control button instead of the capture button.
        if (captureType.isPicture) view.setupCaptureButton()
        view.setupConfirmationButtons()
        view.setupUploadService()
        if (captureType == CaptureType.VIDEO) view.showLivenessButtonAndFocusWithDelay()
        if (captureType == CaptureType.DOCUMENT && !isOnConfirmationStep) {
            captureTracker.trackDocumentCaptureStarted(
                view.currentOrientation() == com.app.sdk.flow.base.ui.orientation.Orientation.PORTRAIT, captureData, shouldAutoCaptureDocument()
            )
            startDocumentProcessing(docSide)
        }
        if (shouldAutoCaptureDocument() && wasConfirmationNotShown && !isOnConfirmationStep) startManualFallbackTimer()
    }

    fun onViewResumed(view: CaptureController, captureType: CaptureType) {
        this.view = view
        this.captureType = captureType
    }

    fun onCaptureScreenResumedAfterCameraInitialized(isConfirmationShown: Boolean) {
        if (!isConfirmationShown) view.startCamera()
    }

    fun onPause() {
        frameDisposables.clear()
    }

    fun stop() {
        frameDisposables.clear()
    }

    fun onDestroy() {
        frameDisposables.dispose()
        disposables.dispose()
    }

    fun handlePermissionsResult(requestCode: Int, grantResults: IntArray, permissions: Array<String>) {
        val denied = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != 0 }
        if (denied.isNotEmpty()) view.destroyWithCanceledResult() else view.startCamera()
    }

    fun onOverlayMetricsChanged(overlayMetrics: OverlayMetrics) {
        this.overlayMetrics = overlayMetrics
    }

    // Frames and pictures

    fun onNextFrame(frame: CameraFrame) {
        latestDocumentFrame = frame
        nativeDetector.frameData.onNext(frame)
    }

    /** The document's checks run on the frames pushed to the native detector until the picture is taken. */
    private fun startDocumentProcessing(docSide: DocumentSide) {
        val documentType = documentType ?: return
        frameDisposables.add(
            documentProcessingUseCase.execute(documentType, countryCode, docSide)
                .observeOn(schedulersProvider.ui)
                .subscribe(FlaggedResultConsumer(shouldAutoCaptureDocument(), this), StaticFailureConsumer())
        )
    }

    /** Liveness frames are kept for the face tracker of the liveness step while it runs. */
    fun onNextFaceDetectionFrame(frame: CameraPreviewFrame) {
        latestFaceFrame = frame
    }

    fun onPictureCaptured(image: PreviewFrame) {
        frameDisposables.clear()
        view.onImageCaptured(image)
    }

    /**
     * The picture's document area is checked on the device; a clean one goes to the confirmation
     * step, a glary or blurry one comes back with the error and a retake.
     */
    fun applyPostCaptureValidations(frame: CameraFrame, documentType: DocumentType, docSide: DocumentSide, countryCode: CountryCode?) {
        docFrame = frame
        disposables.add(
            postCaptureValidationsManager.validate(frame, documentType, countryCode, docSide)
                .subscribeOn(schedulersProvider.computation)
                .observeOn(schedulersProvider.ui)
                .subscribe(OuterQueryConsumer(this, frame), StaticFailureConsumer())
        )
    }

    fun cropImageAndSaveToFile(jpegData: ByteArray, frame: CameraFrame) {
        disposables.add(
            Single.fromCallable(ByteArrayCallable(this, jpegData, frame))
                .map(Any::toString)
                .subscribeOn(schedulersProvider.io)
                .observeOn(schedulersProvider.ui)
                .subscribe(StringConsumer(this), ThrowableConsumer(this))
        )
    }

    // Confirmation step

    override fun onCaptureConfirmed() {
        val image = view.previewImage ?: return
        view.uploadImage(image.data)
    }

    override fun onCaptureDiscarded() {
        view.openCaptureScreen()
    }

    fun onConfirmationStepTracking() = track("confirmation shown")

    fun clearEdges() {
        latestDocumentFrame = null
        docFrame = null
    }

    // Upload

    /** Where the step asks for the chip (its NFC option), the document's NFC properties go back with it. */
    fun onDocumentUploaded(documentUpload: DocumentRecord) {
        state = state.copy(uploadedDocumentId = documentUpload.id, uploadedMediaIds = state.uploadedMediaIds + documentUpload.id)
        captureTracker.trackDocumentUploadCompleted()
        if (!nfcOptions.isEnabled()) {
            view.dismissUploadingDialog()
            view.onValidDocumentUpload(documentUpload)
            return
        }
        disposables.add(
            nfcPropertiesFetcher.get().get(listOf(documentUpload.id), null)
                .subscribeOn(schedulersProvider.io)
                .observeOn(schedulersProvider.ui)
                .subscribe { properties ->
                    view.dismissUploadingDialog()
                    view.onNfcPropertiesFetched(documentUpload.id, properties)
                }
        )
    }

    /** The confirmed document picture goes to the API while the uploading dialog shows; the service reports back to the screen. */
    internal fun uploadImageForValidation(
        uploadService: com.dallavex.android.kit.core.ui.capture.DocumentUploader,
        imageData: ByteArray,
        metadata: app.feature.data.remote.model.PhotoCaptureRequest,
    ) {
        view.showUploadingDialog(R.string.identity_generic_uploading)
        uploadService.uploadDocument(emptyList(), imageData, null, metadata)
    }

    fun onFaceSelfieUploaded() {
        view.dismissUploadingDialog()
        track("selfie uploaded")
    }

    /**
     * A check the API failed: the error shows on the confirmation step with a retake; once the
     * retries that the configuration allows are used up, the user may also go on with the picture.
     */
    fun onUploadValidationError(errorType: KeyVariant, captureType: CaptureType) {
        view.dismissUploadingDialog()
        state = state.copy(uploadAttempts = state.uploadAttempts + 1)
        view.showError(errorDescriptor(errorType, captureType))
        if (state.uploadAttempts >= remoteConfig.validationMaxRetry.coerceAtLeast(1)) {
            view.setWarningConfirmationButtons(errorType == KeyVariant.KeyVariantM)
        } else {
            view.setForceRetryButton()
        }
    }

    fun showErrorType(errorType: KeyVariant) = view.showError(errorDescriptor(errorType, captureType))

    /** The upload did not get through: a dialog, and back to the camera when it came from there. */
    fun onUploadFailure(isOnCaptureScreen: Boolean) {
        view.dismissUploadingDialog()
        view.showErrorMessage(R.string.identity_generic_error_network_title, R.string.identity_generic_error_network_detail,
            CaptureScreenDialogListener(isOnCaptureScreen, this))
    }

    fun onUploadFailureWithGeoblocking(attempt: Boolean) {
        view.dismissUploadingDialog()
        view.showErrorMessage(R.string.identity_generic_error_geoblocked_title, R.string.identity_generic_error_geoblocked_detail,
            CaptureDialogClickListener(attempt, this))
    }

    fun onGeneralUploadError() {
        view.dismissUploadingDialog()
        view.showUnexpectedError()
    }

    fun onLoadingDialog(isShown: Boolean) {
        if (!isShown) view.dismissUploadingDialog()
    }

    fun onErrorPictureTaking() = track("picture failed")

    internal fun sdkUploadMetadata(captureData: com.quanenix.android.sdk.capture.model.CaptureDataBundle? = null) =
        app.feature.data.remote.model.PhotoCaptureRequest(null, null, null, null, null, null, state.uploadAttempts + 1)

    fun shouldPerformFaceValidation(): Boolean = true

    // What the screen shows

    fun getToolbarContent(captureType: CaptureType, isOnConfirmationStep: Boolean): Int = when {
        isOnConfirmationStep -> R.string.identity_capture_confirmation_title
        captureType == CaptureType.DOCUMENT -> R.string.identity_doc_capture_title
        captureType == CaptureType.FACE -> R.string.identity_selfie_capture_title
        else -> R.string.identity_video_capture_title
    }

    fun getOvalCaptureContentDescription(captureData: com.quanenix.android.sdk.capture.model.CaptureDataBundle): com.app.sdk.flow.base.util.UiText =
        com.app.sdk.flow.base.util.UiText.ResId(
            if (captureData.captureType == CaptureType.DOCUMENT) R.string.identity_doc_capture_frame_accessibility
            else R.string.identity_selfie_capture_frame_accessibility
        )

    fun isCameraXEnabled(): Boolean = remoteConfig.isCameraXEnabled

    fun isFourByThreeEnabled(): Boolean = remoteConfig.isFourByThreeEnabled

    /** Only passports are taken without the shutter button, and never a proof of address. */
    fun shouldAutoCaptureDocument(): Boolean =
        captureType == CaptureType.DOCUMENT && documentType == DocumentType.PASSPORT && !isProofOfAddress

    fun shouldHideManualDocumentCaptureButton(): Boolean = shouldAutoCaptureDocument()

    fun isDocumentFrameValidForAutoCapture(results: ProcessingResults): Boolean =
        results.edgeDetectionResults.hasAny() && !results.glareResults.hasGlare

    fun shouldShowInitialOverlay(documentType: DocumentType?): Boolean = documentType == DocumentType.PASSPORT

    fun shouldShowFrenchDLOverlay(isFrontSide: Boolean, isOverlayGone: Boolean) =
        showsFoldedOverlay(isFrontSide, isOverlayGone, DocumentType.DRIVING_LICENCE, CountryCode.FR)

    fun shouldShowGermanDLOverlay(isFrontSide: Boolean, isOverlayGone: Boolean) =
        showsFoldedOverlay(isFrontSide, isOverlayGone, DocumentType.DRIVING_LICENCE, CountryCode.DE)

    fun shouldShowItalianIDOverlay(isFrontSide: Boolean, isOverlayGone: Boolean) =
        showsFoldedOverlay(isFrontSide, isOverlayGone, DocumentType.NATIONAL_IDENTITY_CARD, CountryCode.IT)

    fun shouldShowSouthAfricanIDOverlay(isFrontSide: Boolean, isOverlayGone: Boolean) =
        showsFoldedOverlay(isFrontSide, isOverlayGone, DocumentType.NATIONAL_IDENTITY_CARD, CountryCode.ZA)

    private fun showsFoldedOverlay(isFrontSide: Boolean, isOverlayGone: Boolean, type: DocumentType, country: CountryCode) =
        isFrontSide && isOverlayGone && documentType == type && countryCode == country &&
            view.getDocumentFormat() == DocumentFormat.FOLDED

    /** The document outline is shown for a while after the capture UI is built, then hidden. */
    fun startOverlayDisplayTimer() {
        isDisplayingOverlay = true
        disposables.add(
            Observable.timer(OVERLAY_DISPLAY_MS, TimeUnit.MILLISECONDS, schedulersProvider.timer)
                .observeOn(schedulersProvider.ui)
                .subscribe(OuterTickConsumer(this), ThrowableLogConsumer())
        )
    }

    private fun startManualFallbackTimer() {
        Observable.timer(MANUAL_FALLBACK_MS, TimeUnit.MILLISECONDS, schedulersProvider.timer)
            .observeOn(schedulersProvider.ui)
            .doOnSubscribe(DisposableRegisterConsumer(this))
            .subscribe(LongValueConsumer(this), ThrowableLogConsumer())
    }

    // Document video

    fun startDocumentVideoRecordingTimer() {
        view.showVideoRecordingInProgressMessage()
        view.showVideoRecordingProgressBar()
        val duration = remoteConfig.documentVideoRecordingDuration.takeIf { it > 0 } ?: DEFAULT_DOCUMENT_VIDEO_MS
        videoDurationMs = duration
        frameDisposables.add(
            Observable.interval(TICK_MS, TimeUnit.MILLISECONDS, schedulersProvider.timer)
                .filter(LongFilterPredicate())
                .takeUntil(LongCheckPredicate(this))
                .observeOn(schedulersProvider.ui)
                .doOnNext(LongSaveConsumer(this))
                .doOnComplete(OuterCompleteAction(this))
                .subscribe(LongDisplayConsumer(this), ThrowableLogConsumer())
        )
    }

    fun onVideoCaptured(videoPath: String) {
        if (captureType == CaptureType.VIDEO) {
            view.showFaceLivenessConfirmationScreen(videoPath, ChallengeGroup(livenessChallenges?.id.orEmpty(), performedChallenges.toList()))
        } else {
            state.uploadedDocumentId?.let { view.uploadVideo(it, videoPath) }
        }
    }

    fun onVideoRecordingCanceled() {
        frameDisposables.clear()
        view.resetDocumentRecordingState()
    }

    fun onDocumentVideoUploaded() = view.dismissUploadingDialog()

    // Liveness

    fun startLivenessProcessing(livenessChallenges: LivenessChallenges) {
        this.livenessChallenges = livenessChallenges
        challengeIndex = 0
        performedChallenges.clear()
    }

    fun onManualLivenessRecordingStart() = startLivenessRecording(true)

    fun onAutoLivenessRecordingStart() = startLivenessRecording(false)

    private fun startLivenessRecording(manually: Boolean) {
        recordingStartedManually = manually
        view.hideLivenessControlButton()
        view.startLivenessVideoRecording(manually, com.app.sdk.core.face.ui.capture.face.VideoConfig())
    }

    fun onRecordingStarted(isStartedManually: Boolean) {
        recordingStartedManually = isStartedManually
    }

    fun onManualLivenessNextClick() = issueNextChallenge()

    fun onFaceDetected() = track("face detected")

    fun stopFaceTracking() = frameDisposables.clear()

    /**
     * The next challenge of the set, with the button that moves on from it (shown after its delay); after the last
     * one the recording is finished.
     */
    fun issueNextChallenge() {
        val challenges = livenessChallenges ?: return
        if (challengeIndex >= challenges.challenges.size) {
            view.onChallengesCompleted()
            return
        }
        view.onNextChallenge(ChallengeResultFunction(challenges, this).apply(challengeIndex++) as ChallengeIndexEntry)
        view.showLivenessButtonAndFocusWithDelay()
    }

    fun onNextChallenge(challenge: Challenge) {
        performedChallenges += TimestampedChallenge(challenge, System.currentTimeMillis())
    }

    fun getUploadChallengesList(): ChallengeGroup = ChallengeGroup(livenessChallenges?.id.orEmpty(), performedChallenges.toList())

    // Tracking: the document events and the video timeout's through the capture tracker, the others logged

    fun trackAutocaptureShutterButtonClick() = track("shutter")
    fun trackCaptureBackButtonClicked() = track("capture back")
    fun trackConfirmationBackButtonClicked() = track("confirmation back")
    fun trackCaptureError(captureType: CaptureType) =
        if (captureType == CaptureType.DOCUMENT) captureTracker.trackDocumentCaptureError(view.getDocSide()) else track("capture error $captureType")

    /** The picture's upload starts: the document's counts and settings (the tracker sends the face and video ones as they are). */
    fun trackUploadStarted() = captureTracker.trackUploadStarted(
        captureData.copy(documentSide = view.getDocSide()), state.uploadAttempts + 1, remoteConfig.validationMaxRetry,
        shouldAutoCaptureDocument(), autoCaptured, false, nfcOptions.isEnabled(), nfcOptions.isEnabled(),
    )

    fun trackVideoCaptureTimeout() = captureTracker.trackVideoCaptureTimeout()
    fun trackVideoTimeoutRetryButtonClicked() = captureTracker.trackVideoTimeoutRetryButtonClicked()
    fun trackLivenessChallenge(index: Int, type: Any) = track("challenge $index $type")

    private fun track(event: String) = Timber.d("capture: %s", event)

    private fun errorDescriptor(errorType: KeyVariant, captureType: CaptureType): TitleInfo = when (errorType) {
        KeyVariant.KeyVariantB, KeyVariant.KeyVariantE -> TitleInfo(R.string.identity_doc_capture_alert_blur_title, R.string.identity_doc_capture_alert_blur_detail)
        KeyVariant.KeyVariantF, KeyVariant.KeyVariantG -> TitleInfo(R.string.onfido_doc_capture_alert_glare_title, R.string.onfido_doc_capture_alert_glare_detail)
        KeyVariant.KeyVariantC, KeyVariant.KeyVariantD -> TitleInfo(R.string.identity_doc_capture_alert_cutoff_title, R.string.identity_doc_capture_alert_cutoff_detail)
        else -> if (captureType == CaptureType.DOCUMENT) {
            TitleInfo(R.string.identity_doc_capture_alert_wrong_doc_title, R.string.identity_doc_capture_alert_wrong_doc_detail)
        } else {
            TitleInfo(R.string.identity_selfie_capture_alert_no_face_title, R.string.identity_selfie_capture_alert_no_face_detail)
        }
    }

    companion object {
        private const val OVERLAY_DISPLAY_MS = 3000L
        private const val TICK_MS = 1000L
        private const val MANUAL_FALLBACK_MS = 10000L
        private const val DEFAULT_DOCUMENT_VIDEO_MS = 5000L

        @JvmStatic fun getCaptureController(presenter: CapturePresenter): CaptureController = presenter.view

        /** The picture cropped to its document area, saved in the screen's files; its name. */
        @JvmStatic fun processFrame(presenter: CapturePresenter, jpegData: ByteArray, frame: CameraFrame): Any {
            val cropped = presenter.imageUtils.cropImage(jpegData, frame, 100, presenter.isCameraXEnabled(), presenter.isFourByThreeEnabled())
            val file = File(presenter.view.getCapturedFilesDir(), "poa_${System.currentTimeMillis()}.jpg")
            file.writeBytes(cropped.jpegByteArray)
            return file.name
        }

        @JvmStatic fun showMessage(presenter: CapturePresenter, message: String) = presenter.view.onPoaImageCroppedAndSavedToFile(message)

        @JvmStatic fun handleCaptureError(presenter: CapturePresenter, throwable: Throwable) {
            Timber.e(throwable)
            presenter.view.showUnexpectedError()
        }

        @JvmStatic fun onQuery(presenter: CapturePresenter, frame: CameraFrame, results: ProcessingResults) =
            applyResult(presenter, when {
                results.glareResults.hasGlare -> ResultState.Failed(frame, TitleInfo(R.string.onfido_doc_capture_alert_glare_title, R.string.onfido_doc_capture_alert_glare_detail))
                results.blurResults.hasBlur -> ResultState.Failed(frame, TitleInfo(R.string.identity_doc_capture_alert_blur_title, R.string.identity_doc_capture_alert_blur_detail))
                else -> ResultState.Passed(frame)
            })

        /**
         * A checked frame: its results go to the screen (a good frame of a document taken without the shutter button
         * is taken, the bubbles of glare or a missing barcode); while such a document is awaited, a frame without one
         * gets the guidance to bring it into the frame.
         */
        @JvmStatic internal fun onScanFrame(autoCapture: Boolean, presenter: CapturePresenter, scanFrame: DocumentScanFrame) {
            val results = readProperty(null, scanFrame) as ProcessingResults
            DocumentProcessingConsumer(presenter.view, presenter, presenter.remoteConfig).onImageProcessingResult(results)
            if (autoCapture && !presenter.autoCaptured) onScanHint(presenter, if (results.edgeDetectionResults.hasAny()) ScanHint.NoHint
                else ScanHint.TextHint(R.string.onfido_doc_capture_header_live_guidance_no_doc, R.string.onfido_doc_capture_header_live_guidance_no_doc_accessibility))
        }

        /** The frame's property, its processing results where none is named. */
        @JvmStatic internal fun readProperty(property: KProperty1<DocumentScanFrame?, *>?, scanFrame: DocumentScanFrame): Any =
            (property?.get(scanFrame) ?: DocumentResultsProperty.get(scanFrame))!!

        @JvmStatic internal fun onScanHint(presenter: CapturePresenter, hint: ScanHint) {
            if (hint is ScanHint.TextHint) presenter.view.onAccessibleCaptureDocumentOverlayTextChanged(hint.mainTextResId, hint.contentDescriptionResId)
        }

        @JvmStatic fun applyResult(presenter: CapturePresenter, result: ResultState) {
            presenter.view.showConfirmationStep()
            if (result is ResultState.Failed) {
                presenter.view.showError(result.error)
                presenter.view.setForceRetryButton()
            } else {
                presenter.view.setConfirmationButtons(false)
            }
        }

        @JvmStatic fun onTick(presenter: CapturePresenter, tick: Long) {
            presenter.isDisplayingOverlay = false
            presenter.view.hideDocumentOverlay()
        }

        @JvmStatic fun shouldProcessTick(tick: Long): Boolean = tick >= 0

        /** The document video has run its length once this tick's time has passed. */
        @JvmStatic fun checkTimeout(presenter: CapturePresenter, tick: Long): Boolean =
            mapTick(presenter, tick) >= presenter.videoDurationMs

        @JvmStatic fun mapTick(presenter: CapturePresenter, tick: Long): Long = (tick + 1) * TICK_MS

        @JvmStatic fun transformTick(presenter: CapturePresenter, elapsedMs: Long): Long =
            (presenter.videoDurationMs - elapsedMs).coerceAtLeast(0)

        @JvmStatic fun saveProgress(presenter: CapturePresenter, tick: Long) {
            presenter.elapsedVideoMs = mapTick(presenter, tick)
        }

        @JvmStatic fun updateProgress(presenter: CapturePresenter, elapsedMs: Long) {
            presenter.elapsedVideoMs = elapsedMs
        }

        @JvmStatic fun displayProgress(presenter: CapturePresenter, tick: Long) =
            Timber.d("document video: %d ms left", transformTick(presenter, mapTick(presenter, tick)))

        @JvmStatic fun onTimerTick(presenter: CapturePresenter, tick: Long) = presenter.view.onManualFallbackDelayFinished()

        /** The document video has run its length: the recording ends and the screen says so. */
        @JvmStatic fun onCount(presenter: CapturePresenter, count: Long) {
            presenter.view.hideVideoRecordingProgressBar()
            presenter.view.showVideoRecordingCompleteMessage()
            presenter.view.showVideoRecordCompletionTick()
            presenter.view.onDocumentVideoRecordingCompleted()
        }

        @JvmStatic fun onComplete(presenter: CapturePresenter) = onCount(presenter, presenter.elapsedVideoMs)

        @JvmStatic fun onInterval(presenter: CapturePresenter, count: Long) = updateProgress(presenter, count * TICK_MS)

        @JvmStatic fun registerDisposable(presenter: CapturePresenter, disposable: Disposable) {
            presenter.frameDisposables.add(disposable)
        }

        @JvmStatic fun cleanup(presenter: CapturePresenter) = presenter.frameDisposables.clear()

        @JvmStatic fun onStop(presenter: CapturePresenter) = presenter.stop()

        @JvmStatic fun onFinish(presenter: CapturePresenter) = presenter.view.onChallengesCompleted()

        @JvmStatic fun finishCapture(presenter: CapturePresenter) = presenter.view.capture(false)

        @JvmStatic fun onRefresh(presenter: CapturePresenter) = presenter.view.openCaptureScreen()

        @JvmStatic fun onPreviewTarget(presenter: CapturePresenter, target: PreviewFrame) = presenter.onPictureCaptured(target)

        @JvmStatic fun onError(presenter: CapturePresenter, error: Throwable) = handleCaptureError(presenter, error)

        @JvmStatic fun onPair(presenter: CapturePresenter, pair: Pair<Any?, Any?>) = Timber.d("capture: %s", pair)

        @JvmStatic fun combine(unit: Unit, number: Int): Any = number

        // Liveness challenges

        @JvmStatic fun buildChallengeResult(challenges: LivenessChallenges, presenter: CapturePresenter, index: Int): Any =
            ChallengeIndexEntry(index, challenges.challenges[index], index == challenges.challenges.lastIndex)

        @JvmStatic fun runChallenges(challenges: LivenessChallenges, presenter: CapturePresenter) =
            presenter.startLivenessProcessing(challenges)

        @JvmStatic fun onChallengePair(presenter: CapturePresenter, challenges: LivenessChallenges, pair: Pair<Any?, Any?>) =
            runChallenges(challenges, presenter)

        @JvmStatic fun trackCaptureSubscription(presenter: CapturePresenter, challenges: LivenessChallenges, disposable: Disposable) {
            presenter.frameDisposables.add(disposable)
        }

        // Document, media and state mapping

        @JvmStatic fun mapDocumentMedia(presenter: CapturePresenter, media: DocumentMediaResponse): Any {
            presenter.state = presenter.state.copy(uploadedMediaIds = presenter.state.uploadedMediaIds + media.id)
            return presenter.state.uploadedMediaIds
        }

        @JvmStatic fun mapDocuments(state: CaptureState, documents: ApplicantDocuments): Any =
            state.copy(uploadedDocumentId = documents.uuid)

        @JvmStatic fun mapValue(state: CaptureState, documents: ApplicantDocuments): Any =
            documents.uuid ?: state.uploadedDocumentId.orEmpty()

        @JvmStatic fun mapState(presenter: CapturePresenter, state: CaptureState): Any {
            presenter.setState(state)
            return state
        }

        @JvmStatic fun mapError(error: Throwable): Any = KeyVariant.KeyVariantM.also { Timber.e(error) }

        // Detections

        @JvmStatic fun onDocumentDetection(presenter: CapturePresenter, result: DocumentDetectionState) = presenter.view.onFaceDetected(result)

        @JvmStatic internal fun onRectDetection(presenter: CapturePresenter, rect: RectDetectionState) = Timber.d("capture rect: %s", rect)

        @JvmStatic internal fun mapRectDetection(documentType: DocumentType, presenter: CapturePresenter, rect: RectDetectionState): Any = rect

        // Errors of the screen's streams

        @JvmStatic fun reportError(t: Throwable) = Timber.e(t)
        @JvmStatic fun reportStaticError(t: Throwable) = Timber.e(t)
        @JvmStatic fun reportThrowable(t: Throwable) = Timber.e(t)
        @JvmStatic fun notifyThrowable(t: Throwable) = Timber.w(t)
        @JvmStatic fun showAlert(t: Throwable) = Timber.w(t)
        @JvmStatic fun showThrowable(t: Throwable) = Timber.w(t)
        @JvmStatic fun dismissError(t: Throwable) = Timber.i(t)
        @JvmStatic fun ignoreThrowable(t: Throwable) = Unit
        @JvmStatic fun onFailure(error: Throwable) = Timber.e(error)
        @JvmStatic fun logThrowable(throwable: Throwable) = Timber.e(throwable)
    }
}
