/*
 * Routes clicks on views inside a bottom-sheet dialog to CaptureFragment.onBottomSheetOption, so
 * that handler receives the dialog, the owning fragment and the tapped view.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetClickListener(
    private val dialog: BottomSheetDialog,
    private val captureFragment: CaptureFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        CaptureFragment.onBottomSheetOption(dialog, captureFragment, view)
    }
}
