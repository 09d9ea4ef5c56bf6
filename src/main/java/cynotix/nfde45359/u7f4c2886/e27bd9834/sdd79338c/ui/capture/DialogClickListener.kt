/*
 * Forwards clicks inside a BottomSheetDialog to CaptureFragment.onDialogButtonClick with that
 * dialog and the fragment; it has the same shape as BottomSheetClickListener but reaches a
 * different handler.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogClickListener(
    private val dialog: BottomSheetDialog,
    private val captureFragment: CaptureFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        CaptureFragment.onDialogButtonClick(dialog, captureFragment, view)
    }
}
