package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.DocumentFormat
import com.privabex.android.sdk.capture.internal.camera.PreviewFrame
import com.sdk.api.capture.validation.model.ChallengeModel
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CrashReportManager
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ConfirmationImageView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import com.app.sdk.flow.base.ui.documenttype.DocumentTypeUiFactory
import com.app.sdk.flow.base.ui.documenttype.DocumentTypeUiModel
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.watermark.ActionButton
import com.app.sdk.flow.base.util.ViewVisibilityUtils
import com.app.sdk.flow.base.util.ThemeUtils
import com.app.sdk.flow.base.util.setGone
import com.app.sdk.flow.base.util.setVisible
import com.app.sdk.flow.base.ui.capture.helpers.CaptureActivityLayoutAdjuster
import com.app.sdk.flow.base.ui.capture.helpers.DocumentSideResolver
import com.quanenix.android.sdk.capture.ui.camera.error.NoCameraException
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.NavigationListener
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.LivenessOverlayView
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.LivenessChallenges
import com.quanenix.mobile.sdk.core.ui.capture.factory.announcement.screen.ScreenView
import java.io.ByteArrayOutputStream

internal class CaptureFragment : CrashReportManager(),
        OverlayView.Listener,
        CaptureFragment2.CaptureController,
        LivenessOverlayView.ConfirmationStepListener,
        ScreenView.CaptureFeedbackListener,
        NavigationListener
{
    private lateinit var documentTypeUIModel: DocumentTypeUiModel
    private lateinit var overlayView: OverlayView
    private lateinit var captureButton: View
    private lateinit var captureActivityLayoutAdjuster: CaptureActivityLayoutAdjuster

    private var livenessChallengesLoadingView: ScreenView? = null

    private lateinit var overlayMetrics: OverlayMetrics

    private lateinit var livenessControlButton: ActionButton

    private fun setToolbarTitle(@StringRes titleResId: Int) {
        val ab = supportActionBar ?: return
        // Posted to the toolbar so the title is set on its message queue; nothing happens when
        // there is no action bar.
        findViewById<Toolbar>(R.id.toolbar).post { ab.setTitle(titleResId) }
    }

    private fun initCaptureUi() {
        // The format is fixed to FOLDED before the UI model is built, because the model is created
        // from it.
        documentFormat = DocumentFormat.FOLDED

        documentTypeUIModel = DocumentTypeUiFactory.create(
            documentType!!,
            documentFormat,
            countryCode,
            announcementService.isEnabled()
        )
        // The model must be built first: setUpOverlay reads it for the overlay text.
        // overlayMetrics must already be set before the capture-region call below.
        setToolbarTitle(documentTypeUIModel.uppercaseLabel!!)
        setUpOverlay(captureType, documentType)
        onCaptureRegionChanged(overlayMetrics.visibleCaptureRect)
        presenter.startOverlayDisplayTimer()
        updateContentDescriptions()
    }

    private fun startLivenessChallenges() {
        val container = findViewById<RelativeLayout>(R.id.content)
        // Adds the loading view only when it exists and is not already a child. Adding a view that
        // already has a parent throws, and a null view makes the check false, so nothing is added.
        if (livenessChallengesLoadingView?.let { container.indexOfChild(it) >= 0 } == false) {
            livenessChallengesLoadingView?.let {
                findViewById<RelativeLayout>(R.id.content).addView(it)
            }
        }
        findViewById<OverlayTextView>(R.id.overlayTextContainer).setGone()
        livenessControlButton.setGone()
        livenessChallengesLoadingView?.fetchChallenges()
    }

    private fun setConfirmationVisible(visible: Boolean) {
        ViewVisibilityUtils.setViewVisibility(findViewById<ConfirmationImageView>(R.id.confirmationImage), visible)
        ViewVisibilityUtils.setViewVisibility(findViewById<ConfirmationButtonsView>(R.id.confirmationButtons), visible)

        // Showing the confirmation image and buttons hides the capture button; hiding them shows
        // it again.
        if (visible) {
            captureButton.setGone(false)
        } else {
            captureButton.setVisible()
        }
    }

    private fun getBackgroundColor(): Int{
        return ThemeUtils.resolveColorAttr(this, R.color.onfidoColorBackground)
    }

    private fun setUpOverlay(captureType: CaptureType, documentType: DocumentType?) {
        // Kept so the old overlay can be removed after the field is reassigned. The lateinit field
        // must already be set before this runs, or reading it throws.
        val previousOverlayView = overlayView
        val newOverlayView = createOverlayView(documentType)
        newOverlayView.setUp(captureType, this)
        newOverlayView.setColorOutsideOverlay(getCameraBlurColor(), false)
        overlayView = newOverlayView

        findViewById<OverlayTextView>(R.id.overlayTextContainer)
            .setCaptureOverlayText(captureType, documentTypeUIModel, docSide)
        // Swap the previous overlay for the newly created one
        findViewById<FrameLayout>(R.id.contentLayout).removeView(previousOverlayView)
        findViewById<FrameLayout>(R.id.contentLayout).addView(overlayView)
    }

    private fun onCameraFrame(frame:PreviewFrame) {
        when (this.captureType) {
            CaptureType.DOCUMENT ->{
                val realCaptureRect = overlayMetrics.realCaptureRect
                val visibleCaptureRect = overlayMetrics.visibleCaptureRect
                // Both capture rects are mapped into frame coordinates using the frame's crop
                // rect, so detection works on the same area the overlay shows.
                val documentFrame = DocumentDetectionFrame(
                    frame.data,
                    frame.width,
                    frame.height,
                    frame.width,
                    frame.height,
                    mapToFrameRect(realCaptureRect, frame.cropRect),
                    mapToFrameRect(visibleCaptureRect, frame.cropRect),
                    frame.rotation,
                    frame.cropRect
                )
                presenter.onNextFrame(documentFrame)
            }
            CaptureType.VIDEO -> {
                presenter.onNextFaceDetectionFrame(
                    FaceDetectionFrame(frame.data, frame.width, frame.height, frame.rotation, frame.cropRect)
                )
            }
            // Other capture types do not process preview frames here
            else -> {}
        }
    }

    private fun loadOcrFont(): LuminanceFrame {
        val fontBitmap = BitmapFactory.decodeResource(resources, R.drawable.onfido_ocr_font)
        val fontOutputStream = ByteArrayOutputStream ()
        // Quality 100 is the highest JPEG setting, but the re-encoded bytes are still lossy
        // compared with the decoded bitmap.
        fontBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fontOutputStream)
        val fontJpegBytes = fontOutputStream.toByteArray()
        fontOutputStream.close()
        return LuminanceFrame(fontJpegBytes, 1335, 53)
    }

    companion object {
        /**
         * JvmStatic exposes this as a static method to Java callers.
         */
        @JvmStatic
        fun handleCameraUnavailable(captureFragment: CaptureFragment) {
            captureFragment.onCameraUnavailable()
        }

        @JvmStatic
        @Suppress("Unused")
        private fun lockCaptureState(challengeModel: ChallengeModel) {
            challengeModel.state = ChallengeModel.State.SOFT_LOCK
        }
    }

    private fun onLivenessChallengesReady(livenessChallengesViewModel: LivenessChallenges) {
        // The loading view is removed before the overlay and its text become visible again, so the
        // two are not shown together.
        findViewById<RelativeLayout>(R.id.content).removeView(livenessChallengesLoadingView)
        captureActivityLayoutAdjuster.setCaptureInstructionsAboveView(livenessControlButton)
        overlayView.setVisible()
        findViewById<OverlayTextView>(R.id.overlayTextContainer).setVisible()

        presenter.startLivenessProcessing(livenessChallengesViewModel)
        // blockingAwait holds the calling thread until the accessibility event completes, after
        // liveness processing has already started.
        announcementService.sendEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)).blockingAwait()
    }

    private fun showCaptureError() {
        presenter.trackCaptureError(captureType)
        hideLoadingDialog()
        // The dismiss callback reports the failure as NoCameraException through onErrorEvent.
        showErrorMessage(R.string.onfido_generic_error_title, R.string.onfido_generic_error_camera_unavailable) {
            onErrorEvent(this, NoCameraException)
        }
    }

    private fun isDocumentFrontSide(): Boolean{
        return DocumentSideResolver.getIsDocumentFrontSide(intent, true)
    }

    private fun applyDarkToolbarTheme() {
        applyThemeColors(
                R.color.onfidoColorToolbarBackgroundDark,
                R.color.onfidoColorContentToolbarTitleDark,
                R.color.onfidoColorContentToolbarSubtitleDark,
                getCameraBlurColor())
    }

    private fun applyStatusBarColor(@ColorInt color: Int) {
        val win = getWindow()
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds, so
        // the flag is added first.
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        win.setStatusBarColor(color)
    }
}
