package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.graphics.RectF

/** Where the capture frame of the overlay stands: the part shown and the part captured. */
data class OverlayMetrics(val visibleCaptureRect: RectF, val realCaptureRect: RectF)
