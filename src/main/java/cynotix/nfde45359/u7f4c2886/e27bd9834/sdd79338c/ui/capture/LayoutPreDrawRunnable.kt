package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.view.View

/**
 * A runnable which invokes the layout listener of [overlay] with a view's bounds
 * and overlay's bounds.
 *
 * @param view a view which positioning should be calculated for the layout listener callback.
 */
class LayoutPreDrawRunnable(private val view: View, private val overlay: OverlayView) : Runnable {

    override fun run() {
        // The view rect is computed even when no layout listener is set; the callback is then
        // skipped.
        overlay.getViewRect(view).let { viewRect ->
            overlay.getLayoutListener()?.onViewLaidOut(
                viewRect,
                overlay.getViewBounds()
            )
        }
    }
}
