/*
 * Builds a new anti-aliased outline Paint on every call, coloured from resources and as wide as
 * the overlay reports.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.graphics.Paint

import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.color

/**
 * A supplier of the stroke [Paint] object of an [OverlayView].
 */
internal class StrokePaintSupplier(private val overlay: OverlayView) : () -> Paint {
    override fun invoke(): Paint = Paint().apply {
        isAntiAlias = true
        color = overlay.context.color(R.color.onfidoColorDocumentOverlayStroke)
        // The width is read from the overlay each time invoke runs, and the returned Paint is not
        // cached.
        strokeWidth = overlay.getStrokeWidth()
        style = Paint.Style.STROKE
    }
}
