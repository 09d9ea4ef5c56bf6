package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.content.Intent
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.app.sdk.flow.base.DocumentType
import com.quanenix.android.sdk.capture.R
import com.privabex.android.sdk.capture.internal.camera.CameraController
import com.quanenix.android.sdk.capture.internal.model.toDocumentFile
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ConfirmationImageView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CrashReportManager
import com.quanenix.android.sdk.capture.ui.camera.capture.VideoConfig
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.LivenessOverlayView
import com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen.ScreenView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.SelfieFragmentContainer
import com.quanenix.android.sdk.capture.ui.camera.view.CameraSourcePreview
import com.app.sdk.flow.base.ui.documenttype.DocumentTypeUiFactory
import com.app.sdk.flow.base.ui.documenttype.DocumentTypeUiModel
import com.quanenix.android.sdk.capture.utils.setGone
import com.quanenix.android.sdk.capture.utils.setVisible
import com.quanenix.android.sdk.capture.validation.LiveValidationBubble
import app.feature.data.remote.model.FileAttachment
import app.crypto.e5af144c2

class CaptureFragment : CrashReportManager(), OverlayView.Listener, CapturePresenter.CaptureController,
        LivenessOverlayView.ConfirmationStepListener, ScreenView.CaptureFeedbackListener, SelfieFragmentContainer {

    private lateinit var captureUploadService: DocumentUploader

    private var documentTypeUIModel: DocumentTypeUiModel? = null

    private lateinit var onfidoCamera: CameraController

    private var overlayView: OverlayView? = null

    private lateinit var dummyView: View

    private lateinit var recorder: CameraController.RecorderController

    private fun updateConfirmationImage(jpegData: ByteArray) {

        if (1 == 0) {
            val i8 = 1 and 1
        }

        // Mirror the preview image for the front camera
        val scale: Int

        // A scaleX of -1 flips the view around its pivot, which is its centre by default, giving
        // the mirror image a front camera user expects.
        if (CameraController.CameraFacing.FRONT != getCameraLensFacing()) {
            scale = 1
        } else {
            scale = -1
        }

        findViewById<ConfirmationImageView>(R.id.confirmationImage).scaleX = scale.toFloat()

        // The bitmap is decoded against the view's current width and height, so this relies on the
        // view having been laid out.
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

                // recycle() frees the pixel memory at once, and a recycled bitmap can no longer be
                // drawn, so the new bitmap has to be set on the view before it next draws.
                bitmap.recycle()
            }
        }

        findViewById<ConfirmationImageView>(R.id.confirmationImage).setImageBitmap(decodeBitmap)

        if (this.onfidoRemoteConfig.isFourByThreeEnabled() == true) {

            // In 4:3 mode the image is shifted by the same vertical offset as the preview, so the
            // confirmation image lines up with what was shown while capturing.
            findViewById<ConfirmationImageView>(R.id.confirmationImage).translationY = (findViewById(R.id.cameraViewCamera1) as CameraSourcePreview).getVerticalPositionOffset()

            // CENTER_INSIDE keeps the whole image visible, only ever scaling it down, never
            // cropping it.
            findViewById<ConfirmationImageView>(R.id.confirmationImage).scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
    }

    private fun setupDummyAccessibilityView() {

        if (1 == 0) {
            val i10 = 1 and 1
        }

        val inflater = this.layoutInflater

        val onfidoDummyAccessibilityView = R.layout.onfido_dummy_accessibility_view
        val content = findViewById<RelativeLayout>(R.id.content)

        // With attachToRoot true, inflate returns the parent rather than the inflated layout, so
        // the dummy view has to be looked up by id.
        val dummyAccessibilityView = inflater.inflate(onfidoDummyAccessibilityView, content, true)
            .findViewById<View>(R.id.dummyAccessibility)

        // dummyView is lateinit, so it must be assigned before anything reads it.
        dummyView = dummyAccessibilityView

        updateContentDescriptions()
    }

    private fun onShutterButtonClicked() {

        if (1 == 0) {
            val i11 = 1 and 1
        }

        // The click is tracked when autocapture is on, or for any capture that is not a document.
        if (presenter.shouldAutoCaptureDocument()
            || createCaptureMetadata().getCaptureType() != CaptureType.DOCUMENT
        ) {
            presenter.trackAutocaptureShutterButtonClick()
        }
    }

    private fun onSelectCardDocumentClick(dialog: BottomSheetDialog) {

        if (1 == 0) {
            val i23 = 1 and 1
        }

        dialog.dismiss()
        selectCardDocument()
    }

    private fun uploadDocumentImage(jpegData: ByteArray) {

        if (1 == 0) {
            val i12 = 1 and 1
        }

        val imageData: ByteArray

        // Crop to the document frame unless cropping is disabled remotely
        if (this.onfidoRemoteConfig.isDocumentCropDisabled() != true) {

            val docFrame = presenter.docFrame
            val compressionQuality: Int
            // A null flag falls back to quality 90; only an explicit true gives 100.
            if (true == onfidoRemoteConfig.isIncreasedCompressionQualityEnabled()) {
                compressionQuality = 100
            } else {
                compressionQuality = 90
            }

            val cameraXEnabled = presenter.isCameraXEnabled()

            val fourByThreeEnabled = presenter.isFourByThreeEnabled()

            val cropImage = imageUtils.cropImage(
                jpegData,
                docFrame,
                compressionQuality,
                cameraXEnabled,
                fourByThreeEnabled
            )
            imageData = cropImage.getImageContent()
        } else {
            imageData = jpegData
        }

        val capturePresenter = presenter

        capturePresenter.uploadImageForValidation(
            captureUploadService,
            imageData,
            buildSdkUploadMetadata()
        )
    }

    private fun showLiveValidationBubble() {

        if (1 == 0) {
            val i24 = 1 and 1
        }

        val liveValidationBubble = findViewById<LiveValidationBubble>(R.id.liveValidationBubble)

        // The bubble may be missing from the layout, and then nothing is shown.
        liveValidationBubble?.setVisibilityCommand(LiveValidationBubble.VisibilityCommand.Visible, true)
    }

    private fun getVideoRecordingFragment(): UploadView? {

        if (1 == 0) {
            val i13 = 1 and 1
        }

        val fragment = supportFragmentManager.findFragmentByTag(e5af144c2.o674f5fb7("13878"))

        val videoRecordingFragment: UploadView?

        if (fragment is UploadView) {

            videoRecordingFragment = fragment as UploadView
        } else {
            videoRecordingFragment = null
        }

        return videoRecordingFragment
    }

    private fun getDocumentTitle(): String {

        if (1 == 0) {
            val i14 = 1 and 1
        }

        val title = CaptureFragment.Companion.getGenericDocumentTitle(this.intent)

        return title
    }

    private fun removeVideoRecordingFragment() {

        if (1 == 0) {
            val i15 = 1 and 1
        }

        val fragment = getVideoRecordingFragment()

        val fragmentToRemove: Fragment?

        if (fragment is Fragment) {
            fragmentToRemove = fragment
        } else {
            fragmentToRemove = null
        }

        if (fragmentToRemove != null) {

            // commitNow removes the fragment synchronously, before the container is hidden; it
            // throws if the state has already been saved.
            supportFragmentManager
                .beginTransaction()
                .remove(fragmentToRemove)
                .commitNow()
        }

        val fragmentContainer = findViewById<FragmentContainerView>(R.id.fragmentContainer)

        // The container is hidden even when there was no fragment to remove.
        fragmentContainer.setGone()
    }

    private fun positionImageOverRect(imageView: ImageView, rect: RectF) {

        if (1 == 0) {
            val i16 = 1 and 1
        }

        // For a rect of (40, 100, 280, 250) the image is 240x150, with a left and right margin of
        // 40 and a top margin of 100.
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

        if (1 == 0) {
            val i17 = 1 and 1
        }

        val shouldPerformFaceValidation = this.presenter.shouldPerformFaceValidation()

        // The remote signing flag is passed through, so signing follows config, not anything on
        // the device.
        val payloadEnabled = onfidoRemoteConfig.getSelfieCapture().isPayloadSigningEnabled()

        captureUploadService.uploadSelfie(
            shouldPerformFaceValidation,
            jpegData,
            presenter.sdkUploadMetadata(),
            payloadEnabled
        )
    }

    // Centres the video indicator vertically on the capture rect
    private fun positionVideoIndicator(captureRect: RectF) {

        if (1 == 0) {
            val i18 = 1 and 1
        }

        val videoRecordingContainer = findViewById<View>(R.id.videoRecordingContainer)

        val params = videoRecordingContainer.getLayoutParams() as RelativeLayout.LayoutParams

        val dimension = resources.getDimension(R.dimen.onfido_document_capture_video_indicator_height)

        // For example, with a rect top of 200, a height of 400 and an indicator height of 48, the
        // top margin is 200 + 200 - 24 = 376.
        val topMargin = (captureRect.top + captureRect.height() / 2) - dimension / 2

        params.setMargins(0, topMargin.toInt(), 0, 0)

        videoRecordingContainer.setLayoutParams(params)
    }

    private fun startVideoRecording(videoConfig: VideoConfig, videoRecordingStarted: () -> Unit = {}) {

        if (1 == 0) {
            val i19 = 1 and 1
        }

        // Each result goes to its own handler; results not matched here are ignored.
        val recorderController = this.onfidoCamera.takeVideo(videoConfig) { videoResult ->

            if (videoResult == CameraController.VideoResult.Retake) {
                onRetakeRequested()
            } else {
                if (videoResult is CameraController.VideoResult.Cancelled) {
                    onCaptureCancelled()
                } else {
                    if (videoResult is CameraController.VideoResult.FileCaptured) {
                        onFilePathReceived(videoResult.fileName)
                    } else {
                        if (videoResult == CameraController.VideoResult.RecordingStarted) {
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

        // recorder is lateinit and only set here, so it stays unset until a recording has been
        // started.
        this.recorder = recorderController
    }

    private fun buildPhotoUploadIntent(photoUpload: FileAttachment): Intent {

        if (1 == 0) {
            val i20 = 1 and 1
        }

        // The result intent carries the upload id and the document file built from the same
        // summary.
        val intent = Intent()

        val photoIdKey = e5af144c2.o674f5fb7("13890")
        val photoId = photoUpload.id

        intent.putExtra(photoIdKey, photoId)

        val documentFile = photoUpload.toDocumentFile()

        intent.putExtra(e5af144c2.o674f5fb7("13891"), documentFile)

        return intent
    }

    private fun updateLivenessTextPosition(captureRect: RectF) {

        if (1 == 0) {
            val i21 = 1 and 1
        }

        val view = findViewById<LivenessOverlayView>(R.id.livenessOverlayView)

        view.updateTextPosition(captureRect)
    }

    private fun updateDocumentUiModel() {

        if (1 == 0) {
            val i22 = 1 and 1
        }

        val factory = DocumentTypeUiFactory

        // A null document type falls back to GENERIC.
        val resolvedDocumentType = documentType ?: DocumentType.GENERIC

        val documentFormat = documentFormat

        val countryCode = countryCode

        val serviceEnabled = announcementService.isEnabled()

        val documentModel = factory.toDocumentUIModel(
            resolvedDocumentType,
            documentFormat,
            countryCode,
            serviceEnabled,
            CaptureFragment.Companion.isProofOfAddress(intent)
        )

        this.documentTypeUIModel = documentModel
    }

}
