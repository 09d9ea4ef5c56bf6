package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.graphics.RectF
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.google.android.material.imageview.ShapeableImageView
import app.feature.data.remote.model.DocumentSide
import com.app.sdk.flow.base.DocumentType
import com.quanenix.mobile.sdk.core.R
import com.quanenix.mobile.sdk.core.data.CaptureDataBundle
import com.dallavex.android.sdk.internal.detector.document.DocumentDetectionState
import com.privabex.android.sdk.capture.internal.camera.PreviewFrame
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CrashReportManager
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.LivenessOverlayView
import com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen.ScreenView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.injection.SelfieFragmentContainer
import com.quanenix.mobile.sdk.core.ui.capture.nfc.NfcArgumentsReader
import com.app.sdk.flow.base.ui.documenttype.DocumentTypeUiModel
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.WatermarkView
import com.app.sdk.flow.base.util.CountryCode
import com.quanenix.mobile.sdk.core.utils.isGone
import com.quanenix.mobile.sdk.core.utils.resolveColorAttr
import com.quanenix.mobile.sdk.core.utils.runOnMeasured

class CaptureFragment : CrashReportManager(), OverlayView.Listener, CapturePresenter.CaptureController,
    LivenessOverlayView.ConfirmationStepListener, ScreenView.CaptureFeedbackListener, SelfieFragmentContainer {

    private lateinit var documentTypeUIModel: DocumentTypeUiModel
    private var isOnConfirmationStep: Boolean = false
    private lateinit var overlayView: OverlayView

    private fun isAutoCaptureReady(): Boolean {
        val passportMrzOverlay = findViewById<ShapeableImageView>(R.id.passportOverlay)
        // Auto-capture needs the passport overlay visible and both presenter checks to pass.
        return !passportMrzOverlay.isGone &&
            presenter.shouldShowInitialOverlay(documentType) &&
            presenter.shouldAutoCaptureDocument()
    }

    /**
     * Any side other than front is sent as BACK.
     */
    private fun buildCaptureRequest(): CaptureDataBundle = CaptureDataBundle(
        CaptureType.DOCUMENT, documentType, countryCode, documentFormat,
        if (isDocumentFrontSide()) DocumentSide.FRONT else DocumentSide.BACK,
        documentTitle, genericDocPages
    )

    // The face may reach past each edge of the oval by 30% of the oval's width.
    private fun isFaceInOval(detectionState: DocumentDetectionState, ovalFrame: FrameRect): Boolean {
        // Any state other than Detected never counts as inside the oval, so there is no face box
        // to test.
        if (detectionState !is DocumentDetectionState.Detected) return false
        // For example, an oval at left 100, top 50, width 200 and height 300 gives a tolerance of
        // 60, so the face box must lie within x 40..360 and y -10..410.
        val horizontalTolerance = ovalFrame.width * 0.3f
        val verticalTolerance = ovalFrame.width * 0.3f
        val left = ovalFrame.left - horizontalTolerance
        val right = ovalFrame.left + ovalFrame.width + horizontalTolerance
        val top = ovalFrame.top - verticalTolerance
        val bottom = ovalFrame.top + ovalFrame.height + verticalTolerance
        val faceBox = detectionState.faceRect
        return faceBox.left >= left && faceBox.top >= top &&
            faceBox.top + faceBox.height() <= bottom &&
            faceBox.left + faceBox.width() <= right
    }

    private fun showCaptureOverlay(captureType: CaptureType, documentType: DocumentType?) {
        // Removes the previous overlay so repeated calls replace it instead of stacking views. The
        // check skips removal on the first call, before the lateinit field is set.
        if (::overlayView.isInitialized) {
            findViewById<FrameLayout>(R.id.contentLayout).removeView(overlayView)
        }
        overlayView = inflateOverlayView(documentType).apply {
            setUp(captureType, this@CaptureFragment)
            setScreenColor(cameraBlurColor)
            // The camera starts only once the new overlay has been measured.
            runOnMeasured(this) { this@CaptureFragment.startCamera() }
        }
        findViewById<CaptureOverlayTextView>(R.id.overlayTextContainer)
            .setCaptureOverlayText(captureType, documentTypeUIModel, docSide)
        overlayView.setIsProofOfAddress(isProofOfAddress(intent))
        findViewById<FrameLayout>(R.id.contentLayout).addView(overlayView)
    }

    private fun inflateOverlayView(documentType: DocumentType?): OverlayView {
        // The proof-of-address layout takes precedence over both the capture type and the document
        // type.
        val view = if (isProofOfAddress(intent)) {
            layoutInflater.inflate(
                R.layout.onfido_view_overlay_poa_a4page,
                findViewById<FrameLayout>(R.id.contentLayout),
                false
            )
        } else {
            when (captureType) {
                CaptureType.DOCUMENT -> when {
                    // Passports and visas share one layout.
                    documentType in setOf(DocumentType.PASSPORT, DocumentType.VISA) ->
                        R.layout.onfido_view_overlay_passport
                    isMatchingDocument(documentType, DocumentType.DRIVING_LICENCE, CountryCode.DE) ->
                        R.layout.onfido_view_overlay_german_dl
                    isMatchingDocument(documentType, DocumentType.DRIVING_LICENCE, CountryCode.FR) ->
                        R.layout.onfido_view_overlay_french_dl
                    // Italian and South African national identity cards share one layout.
                    isMatchingDocument(documentType, DocumentType.NATIONAL_IDENTITY_CARD, CountryCode.IT) ||
                    isMatchingDocument(documentType, DocumentType.NATIONAL_IDENTITY_CARD, CountryCode.ZA) ->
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
        // Every chosen layout must have an OverlayView root, or this cast throws.
        return view as OverlayView
    }

    private fun buildImageData(image: PreviewFrame, outerLimits: RectF, rotation: Int): CameraFrame {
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
        // Toolbar title and colours apply only when an action bar exists. The screen colour and
        // watermark below are applied regardless.
        supportActionBar?.also {
            setToolbarTitle(presenter.getToolbarContent(captureType, isOnConfirmationStep()))
            val statusBarColor = resolveColorAttr(this, android.R.attr.colorPrimaryDark)
            val backgroundColor = resolveColorAttr(this, toolbarBackgroundColor)
            val titleColor = resolveColorAttr(this, toolbarTitleColor)
            val subtitleColor = resolveColorAttr(this, toolbarSubtitleColor)
            applyStatusBarColor(statusBarColor)
            findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(backgroundColor)
            findViewById<Toolbar>(R.id.toolbar).setTitleTextColor(titleColor)
            tintNavigationIcon(titleColor)
            findViewById<Toolbar>(R.id.toolbar).setSubtitleTextColor(subtitleColor)
        }
        // Requires showCaptureOverlay to have run first, because reading the uninitialised
        // lateinit overlayView throws.
        overlayView.setScreenColor(screenBackgroundColor)
        // The confirmation step gets the light watermark and every other step gets the dark one.
        if (isOnConfirmationStep())
            findViewById<WatermarkView>(R.id.watermark).setLightBackground()
        else findViewById<WatermarkView>(R.id.watermark).setDarkBackground()
    }

    private fun setupPresenter() {
        val captureData = createCaptureMetadata()
        val nfcArguments = NfcArgumentsReader.getNfcArguments(intent)
        val isProofOfAddress = isProofOfAddress(intent)
        presenter.setup(this, onfidoConfig, captureData, nfcArguments, isProofOfAddress)
    }
}
