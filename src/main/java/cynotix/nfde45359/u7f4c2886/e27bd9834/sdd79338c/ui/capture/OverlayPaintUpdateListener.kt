package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.animation.ValueAnimator
import android.graphics.Paint

/**
 * A listener which passes each animation update for [paint] to [overlay].
 */
class OverlayPaintUpdateListener(private val paint: Paint, private val overlay: OverlayView) :
    ValueAnimator.AnimatorUpdateListener {

    /**
     * Each frame forwards the same paint instance with the animator, so the overlay can mutate it
     * between draws.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) = overlay.animatePaint(
        paint,
        animation
    )
}
