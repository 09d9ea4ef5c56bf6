/*
 * Forwards every click to CaptureFragment.onButtonClick along with the fragment captured at
 * construction.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.view.View

class ButtonClickListener(
    private val captureFragment: CaptureFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        CaptureFragment.onButtonClick(captureFragment, view)
    }
}
