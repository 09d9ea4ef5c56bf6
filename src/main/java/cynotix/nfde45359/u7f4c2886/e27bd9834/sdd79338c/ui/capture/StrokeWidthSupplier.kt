package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import com.app.sdk.flow.base.R

/**
 * A supplier which provides stroke width from resources.
 */
internal class StrokeWidthSupplier(private val overlay: OverlayView) : () -> Float {
    /**
     * Read on every call from the overlay's current resources, so the value follows configuration
     * changes.
     */
    override fun invoke() = overlay.context.resources.getDimension(R.dimen.onfido_doc_capture_overlay_stroke_width)
}
