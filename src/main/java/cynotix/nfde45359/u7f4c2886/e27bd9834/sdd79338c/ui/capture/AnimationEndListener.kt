package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout

import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.animation.AnimatorEndCallback

/**
 * A listener which shows [R.id.tickContainer] when an animation starts.
 * @param container a container which contains [R.id.tickContainer] which should
 * be shown when the animation starts.
 * @param onAnimationFinish a callback to be executed after the animation finishes.
 */
class AnimationEndListener(private val container: FrameLayout, private val onAnimationFinish: () -> Unit) : AnimatorEndCallback {

    /**
     * The tick container is shown at start, not end, despite the class name.
     */
    override fun onAnimationStart(animation: Animator) {
        // Assumes the container holds a tickContainer view; if it does not, findViewById yields
        // null and this throws.
        container.findViewById<FrameLayout>(R.id.tickContainer).visibility = View.VISIBLE
    }

    /**
     * The finish callback runs only here, after the animation ends.
     */
    override fun onAnimationEnd(animation: Animator) {
        onAnimationFinish()
    }
}
