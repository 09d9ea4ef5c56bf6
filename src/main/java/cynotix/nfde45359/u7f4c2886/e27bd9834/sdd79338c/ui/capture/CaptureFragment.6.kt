package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.content.Intent
import android.view.View
import app.crypto.StringLookup
import com.google.android.material.imageview.ShapeableImageView
import com.app.sdk.flow.base.DocumentFormat
import com.app.sdk.flow.base.DocumentType
import com.quanenix.android.sdk.core.R
import com.quanenix.android.sdk.core.data.CaptureDataBundle
import app.sdk.verification.document.model.details.GenericDocPages
import com.app.client.android.common.core.accessibility.AccessibilityAnnouncer
import com.quanenix.android.sdk.core.internal.accessibility.VibratorService
import com.privabex.android.sdk.capture.internal.camera.CameraController
import com.privabex.android.sdk.capture.internal.camera.PreviewFrame
import com.quanenix.mobile.sdk.media.core.capture.camera.CameraXCamera
import com.quanenix.android.sdk.core.internal.config.RemoteConfig
import com.quanenix.android.sdk.core.internal.model.DocumentFileAdapter
import com.quanenix.android.sdk.capture.internal.performance.trackers.AnalyticsEvents
import com.quanenix.android.sdk.core.internal.performance.trackers.UxTelemetryCollector
import com.quanenix.android.sdk.core.internal.util.SchedulersProvider
import com.app.platform.sdk.module.feature.signing.PayloadHelper
import com.app.platform.sdk.module.feature.signing.PayloadSigner
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CrashReportManager
import com.app.sdk.core.face.ui.capture.face.ImageCaptureConfig
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.LivenessOverlayView
import com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen.ScreenView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.SelfieFragmentContainer
import com.quanenix.android.sdk.core.ui.capture.util.CaptureStepDataHelper
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader
import com.app.sdk.flow.base.util.CountryCode
import com.app.sdk.flow.base.util.ImageUtils
import com.quanenix.android.sdk.core.utils.deactivate
import com.quanenix.android.sdk.core.utils.hide
import com.quanenix.android.sdk.core.utils.isVisible
import com.quanenix.android.sdk.core.utils.setGone
import com.quanenix.android.sdk.core.utils.setInvisible
import com.quanenix.android.sdk.core.utils.setVisible
import app.feature.data.remote.model.DocumentSide
import com.quanenix.android.sdk.core.data.api.client.DocumentUpload
import java.io.File

// This file shows part of a larger capture class. It covers the capture flow:
// building the capture intent, taking the picture, the injected dependencies and
// their getters, and toggling the capture button and document overlays.
// The class uses these members declared elsewhere:
//   private fun createCaptureMetadata(): CaptureDataBundle
//   private fun buildCaptureRequest(): CaptureDataBundle
//   fun onCaptureCancelled(captureFragment: CaptureFragment)
//   private fun getDocumentTitle(): String?
//   private fun isDocumentFrontSide(): Boolean
//   fun isOnConfirmationStep(): Boolean
//   fun onPictureCaptured(image: PreviewFrame)
//   fun playSingleFrameAutoCapturedAnimation()
//   fun getCaptureType(): CaptureType
//   companion object (getDocumentCountryFrom, getDocTypeFrom, getGenericDocumentPageSpecification)
public class CaptureFragment :
    CrashReportManager(),
    OverlayView.Listener,
    CapturePresenter.CaptureView,
    LivenessOverlayView.ConfirmationStepListener,
    ScreenView.CaptureFeedbackListener,
    SelfieFragmentContainer {

    private lateinit var mrzOcrFontSampleDelegate: Lazy<MrzOcrFontSample>

    internal lateinit var onfidoApiService: DocumentUploader

    internal lateinit var onfidoRemoteConfig: RemoteConfig

    internal lateinit var payloadHelper: PayloadHelper

    internal lateinit var schedulersProvider: SchedulersProvider

    internal lateinit var cryptography: PayloadSigner

    internal lateinit var vibratorService: VibratorService

    internal lateinit var announcementService: AccessibilityAnnouncer

    internal lateinit var imageUtils: ImageUtils

    internal lateinit var cameraxFactory: CameraXCamera.Factory

    internal lateinit var screenLoadTracker: UxTelemetryCollector

    private var previewImage: PreviewFrame? = null

    private var documentFormat: DocumentFormat? = null

    private var isOnConfirmationStep = false

    internal lateinit var presenter: CapturePresenter

    private lateinit var captureButton: View

    private lateinit var onfidoCamera: CameraController

    private fun buildCaptureIntent(documentId: String, documentUpload: DocumentUpload?, nfcSupported: Boolean): Intent {
        val captureIntent = Intent()
            .putExtra(StringLookup.lookup("13879"), documentId)
            .putExtra(StringLookup.lookup("13880"), getDocumentType())
            .putExtra(StringLookup.lookup("13881"), getDocumentFormat())
            .putExtra(StringLookup.lookup("13882"), isDocumentFrontSide())
            .putExtra(StringLookup.lookup("13883"), getCountryCode())
            .putExtra(StringLookup.lookup("13884"), nfcSupported)
        // The title extra is added only when a title exists. getDocumentTitle is called once for
        // the check and again for the value.
        if (getDocumentTitle() != null) {
            captureIntent.putExtra(StringLookup.lookup("13885"), getDocumentTitle())
        }
        captureIntent.putExtra(StringLookup.lookup("13886"), getGenericDocPages())
        // The upload extra is added only when an upload is passed in. A null upload leaves the key
        // absent.
        if (documentUpload != null) {
            captureIntent.putExtra(
                StringLookup.lookup("13887"),
                DocumentFileAdapter.fromDocumentUpload(documentUpload)
            )
        }
        // The capture step bundle is attached last, and the intent returned by the helper is the
        // one handed back.
        return CaptureStepDataHelper.putCaptureStepDataBundle(captureIntent, buildCaptureRequest())
    }

    /**
     * Both cancel paths finish with result code 0.
     */
    override fun cancelFlow() {
        // result code 0 is the canceled result
        finishWithResult(0)
    }

    override fun destroyWithCanceledResult() {
        finishWithResult(0)
    }

    override fun dismissUploadingDialog() {
        super.dismissLoadingDialog()
    }

    /**
     * During the confirmation step this call leaves the button unchanged.
     */
    override fun displayCaptureButton() {
        if (!isOnConfirmationStep()) {
            captureButton.setVisible()
        }
    }

    override fun hideCaptureButton() {
        captureButton.hide()
    }

    override fun deactivateCaptureButton() {
        captureButton.deactivate()
    }

    override fun enableTorch(isEnabled: Boolean) {
        onfidoCamera.cameraControl.enableTorch(isEnabled)
    }

    /**
     * Captured files go to the app's internal files directory.
     */
    override fun getCapturedFilesDir(): File {
        return filesDir
    }

    /**
     * Read from the launch intent on every call, with no caching.
     */
    override fun getCountryCode(): CountryCode? {
        return Companion.getDocumentCountryFrom(intent)
    }

    override fun getDocumentType(): DocumentType? {
        return Companion.getDocTypeFrom(intent)
    }

    /**
     * This stays null until documentFormat is assigned.
     */
    override fun getDocumentFormat(): DocumentFormat? {
        return documentFormat
    }

    /**
     * Any side that is not front is reported as BACK.
     */
    override fun getDocSide(): DocumentSide {
        return if (isDocumentFrontSide()) DocumentSide.FRONT else DocumentSide.BACK
    }

    override fun getGenericDocPages(): GenericDocPages? {
        return Companion.getGenericDocumentPageSpecification(intent)
    }

    override fun getPreviewImage(): PreviewFrame? {
        return previewImage
    }

    /**
     * The sample is created on first access and reused by later calls.
     */
    override fun getMrzOcrFontSample(): MrzOcrFontSample = mrzOcrFontSampleDelegate.value

    override fun hideDocumentOverlay() {
        // The presenter is told the overlay is off before any overlay view is touched.
        presenter.setDisplayingOverlay(false)

        val kycFailurePath = arrayOf(
            findViewById<ShapeableImageView>(R.id.passportOverlay),
            findViewById<ShapeableImageView>(R.id.frenchDLOverlay),
            findViewById<ShapeableImageView>(R.id.germanDLOverlay),
            findViewById<ShapeableImageView>(R.id.italianIDOverlay)
        )

        // Only overlays visible at call time are collected and then set gone. Overlays that are
        // already invisible are skipped and keep that state rather than becoming gone.
        val overlaysToHide = ArrayList<ShapeableImageView>()

        for (view in kycFailurePath) {
            if (view.isVisible()) {
                overlaysToHide.add(view)
            }
        }

        for (view in overlaysToHide) {
            view.setGone()
        }
    }

    /**
     * The animation plays either here, when cutoff improvements are off, or inside the picture
     * callback, when they are on. Both checks read the same flag with opposite sense, so while the
     * flag holds steady the animation plays at most once per capture.
     */
    override fun capture(playSingleFrameAutoCapturedAnimation: Boolean) {
        // Without cutoff improvements the animation plays before the picture is taken
        if (!onfidoRemoteConfig.isCutoffImprovementsEnabled && playSingleFrameAutoCapturedAnimation) {
            playSingleFrameAutoCapturedAnimation()
        }

        // The capture button is hidden and the presenter stopped before the camera call starts, so
        // both are already in that state while the picture is being taken.
        captureButton.setInvisible(false)
        presenter.stop()

        // Flash is requested for every capture type except DOCUMENT.
        val shouldFlash = getCaptureType() != CaptureType.DOCUMENT
        val traceName = if (getCaptureType() == CaptureType.DOCUMENT) {
            StringLookup.lookup("13957")
        } else {
            StringLookup.lookup("13958")
        }

        // The trace opened here is closed in the callback under the same name, so each trace
        // covers the time from this request to the camera result.
        performanceAnalytics.trackStart(AnalyticsEvents.TraceStarted(traceName))

        onfidoCamera.takePicture(ImageCaptureConfig(shouldFlash)) { result ->
            // With cutoff improvements the animation plays once the picture is taken
            if (onfidoRemoteConfig.isCutoffImprovementsEnabled && playSingleFrameAutoCapturedAnimation) {
                playSingleFrameAutoCapturedAnimation()
            }

            // The trace is closed on both success and failure, before the result is passed on.
            performanceAnalytics.trackEnd(AnalyticsEvents.TraceCompleted(traceName))

            // A failed photo is routed to onCaptureCancelled, so it ends the same way as a user
            // cancel.
            when (result) {
                is CameraController.PhotoResult.Success -> onPictureCaptured(result.image)
                is CameraController.PhotoResult.Failure -> onCaptureCancelled(this)
            }
        }
    }

    override fun getCaptureStepDataBundle(): CaptureDataBundle {
        return createCaptureMetadata()
    }
}
