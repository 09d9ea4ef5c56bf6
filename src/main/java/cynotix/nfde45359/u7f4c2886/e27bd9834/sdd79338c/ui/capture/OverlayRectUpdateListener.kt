package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.animation.ValueAnimator
import android.graphics.RectF

/**
 * A listener which passes each animation update for [rect] to [overlay].
 */
class OverlayRectUpdateListener(private val overlay: OverlayView, private val rect: RectF) :
    ValueAnimator.AnimatorUpdateListener {

    /**
     * Each frame forwards the same rect instance with the animator, so the overlay receives the
     * rect to update rather than a fresh copy.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) = overlay.animateRect(
        rect,
        animation
    )
}
