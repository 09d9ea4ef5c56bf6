/*
 * Inflates the document capture frame overlay from the binding's view stub. Once the overlay
 * reports its metrics, it turns them into a CaptureFrameState and hands that to the caller. The
 * descriptor picks the layout, the generated id becomes the inflated view's id, and the style sets
 * the colour drawn outside the frame.
 */
package com.example.android.sdk.core.document.analysis.impl.service

import android.content.res.Resources
import androidx.core.view.ViewCompat

import com.app.sdk.flow.base.R
import com.sdk.android.capture.core.ui.documentcapture.CameraBlurColor
import com.example.android.sdk.capture.ui.camera.core.overlay.CaptureFrameState
import com.example.android.sdk.capture.ui.camera.core.overlay.model.CaptureRect
import com.example.android.sdk.capture.ui.camera.core.overlay.model.DocumentCaptureDescriptor
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.OverlayMetrics
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.OverlayView
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.DocumentCaptureBinding

internal class CaptureFrameOverlayInflater(
    private val descriptor: DocumentCaptureDescriptor,
    private val binding: DocumentCaptureBinding,
    private val style: CameraBlurColor,
) {
    /**
     * Generated once per instance, so callers can find the inflated overlay by this id after
     * inflateOverlay.
     */
    val overlayViewId = ViewCompat.generateViewId()

    /**
     * A ViewStub inflates only once, so a second call on the same binding fails. The layout's root
     * must be an OverlayView, or the cast throws.
     */
    fun inflateOverlay(onInflated: (CaptureFrameState) -> Unit) {
        binding.overlayViewStub.apply {
            layoutResource = descriptor.toCaptureFrameOverlayViewLayoutId()
            inflatedId = overlayViewId
        }.inflate().let { it as OverlayView }.apply {
            setColorOutsideOverlay(style.foregroundColor, false)
            // The binding root's resources supply the stroke size, so the state is computed only
            // inside this callback, once metrics exist.
            setUp(CaptureType.DOCUMENT) { metrics ->
                onInflated(computeFrameLayout(binding.root.resources, metrics))
            }
        }
    }

    private fun computeFrameLayout(resources: Resources, metrics: OverlayMetrics): CaptureFrameState {
        val strokeWidth = resources.getDimensionPixelOffset(R.dimen.onfido_capture_frame_stroke_width)
        val visualRect = metrics.visibleCaptureRect
        // The frame view extends past the visible rect by the stroke width on each side.
        val viewWidth = (visualRect.right - visualRect.left).toInt() + 2 * strokeWidth
        val viewHeight = (visualRect.bottom - visualRect.top).toInt() + 2 * strokeWidth
        val captureViewRect =
            CaptureRect(
                (visualRect.left.toInt() - strokeWidth).toFloat(),
                (visualRect.top.toInt() - strokeWidth).toFloat(),
                (visualRect.left.toInt() - strokeWidth).toFloat(),
                0f,
            )
        return CaptureFrameState(
            width = viewWidth,
            height = viewHeight,
            margins = captureViewRect,
            visibleCaptureRect = CaptureRect.fromRectF(metrics.visibleCaptureRect),
            realCaptureRect = CaptureRect.fromRectF(metrics.realCaptureRect),
        )
    }
}
