/*
 * Builds a new dashed outline Paint on every call, with colour and stroke width taken from the
 * overlay's resources.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.graphics.DashPathEffect
import android.graphics.Paint

import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.color

/**
 * A supplier which provides [DashPathEffect] [Paint] for a view.
 */
internal class DashPaintSupplier(private val overlay: OverlayView) : () -> Paint {
    override fun invoke(): Paint = Paint().apply {
        color = overlay.context.color(R.color.onfidoColorContentMainDark)
        style = Paint.Style.STROKE
        strokeWidth = overlay.context.resources.getDimension(
            R.dimen.onfido_liveness_face_detected_oval_stroke_width
        )
        isAntiAlias = true
        // Dash and gap both use the overlay's dash length, so a length of 12 px gives 12 px dashes
        // and 12 px gaps, starting on a dash.
        pathEffect = DashPathEffect(
            floatArrayOf(
                overlay.getDashLength(),
                overlay.getDashLength()
            ), 0f
        )
    }
}
