/*
 * Turns each document-processing state from the capture stream into presenter and view updates. A
 * processed frame drives auto-capture and the live validation bubble, and the idle state hides the
 * document overlay. For every processed frame, the bubble's visibility command is set last, after
 * any bubble content has been chosen.
 */
package com.quanenix.android.sdk.core.ui.capture.rx

import io.reactivex.rxjava3.functions.Consumer
import com.app.sdk.flow.base.R
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import com.quanenix.android.sdk.core.features.validation.ProcessingResults
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CapturePresenter
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CapturePresenter.CaptureController
import com.app.sdk.flow.base.ui.capture.rx.DocumentCaptureFlow.ProcessingState
import com.quanenix.android.sdk.capture.validation.LiveValidationBubble.BubbleOptions
import com.quanenix.android.sdk.capture.validation.LiveValidationBubble.BubbleState
import com.quanenix.android.sdk.capture.validation.LiveValidationBubble.LiveValidationBubbleContent

internal class DocumentProcessingConsumer(
    private val view: CaptureController,
    private val presenter: CapturePresenter,
    private val remoteConfig: RemoteConfig
) : Consumer<ProcessingState> {
    /**
     * States other than ProcessedState and IdleState do nothing.
     */
    override fun accept(transformerResult: ProcessingState) {
        if (transformerResult is ProcessingState.ProcessedState) {
            onImageProcessingResult(transformerResult.processingResults)
        } else if (transformerResult == ProcessingState.IdleState) {
            view.hideDocumentOverlay()
        }
    }

    internal fun onImageProcessingResult(documentProcessingResults: ProcessingResults) {
        val glareWasProcessed: Boolean = documentProcessingResults.glareResults.wasExecuted
        val barcodeWasProcessed: Boolean = documentProcessingResults.barcodeResults.wasExecuted
        val glareDetected: Boolean = documentProcessingResults.glareResults.hasGlare
        val edgesDetected: Boolean = documentProcessingResults.edgeDetectionResults.hasAny()
        val barcodeNotDetected: Boolean = !documentProcessingResults.barcodeResults.hasBarcode
        val edgesDetectedNotBarcode = edgesDetected && barcodeNotDetected

        // Shows the bubble for glare found by a glare check that ran, or for edges without a
        // barcode when the barcode check ran. Example: glare check skipped with hasGlare true,
        // barcode check run, no edges gives false.
        val shouldShowBubbles =
            glareWasProcessed && glareDetected || barcodeWasProcessed && edgesDetectedNotBarcode

        // When auto-capture applies, a valid frame marks the presenter as auto-captured before
        // capturing; an invalid frame deactivates the capture button instead.
        if (presenter.shouldAutoCaptureDocument()) {
            if (presenter.isDocumentFrameValidForAutoCapture(documentProcessingResults)) {
                presenter.autoCaptured = true
                // The argument is true only when multi-image capture is disabled.
                view.capture(!remoteConfig.isMultiImageCaptureEnabled)
            } else {
                view.deactivateCaptureButton()
            }
        }

        val command = if (shouldShowBubbles) {
            BubbleState.Shown(BubbleOptions.Default())
        } else {
            BubbleState.Hidden
        }

        if (shouldShowBubbles) {
            // Glare wins whenever hasGlare is true, so if both conditions hold, the no-barcode
            // content is not set.
            if (glareDetected) {
                view.setGlareWarningContent()
            } else if (edgesDetectedNotBarcode) {
                view.setLiveValidationBubbleContent(
                    LiveValidationBubbleContent.NoBarcode(
                        R.string.onfido_doc_capture_alert_no_barcode_title,
                        R.string.onfido_doc_capture_alert_no_barcode_detail
                    )
                )
            }
        }

        view.setLiveValidationBubbleVisibilityCommand(command)
    }
}
