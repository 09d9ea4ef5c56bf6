package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.graphics.Paint

import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.color

/**
 * A supplier which provides an anti-aliased stroke [Paint] for a view.
 */
internal class FillPaintSupplier(private val overlay: OverlayView) : () -> Paint {
    /**
     * Despite the name, the style is stroke, and no stroke width is set, so the Paint default
     * applies.
     */
    override fun invoke(): Paint = Paint().apply {
        color = overlay.context.color(R.color.onfidoColorContentMainDark)
        style = Paint.Style.STROKE
        isAntiAlias = true
    }
}
