package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import com.app.sdk.flow.base.R

/**
 * A supplier of the dash length value from the resources of [overlay].
 */
internal class DashLengthSupplier(private val overlay: OverlayView) : () -> Float {
    /**
     * The pixel size is rounded to whole pixels before conversion, so dashes land on pixel
     * boundaries.
     */
    override fun invoke() = overlay.resources
        .getDimensionPixelSize(R.dimen.onfido_liveness_face_detection_oval_dash_length)
        .toFloat()
}
