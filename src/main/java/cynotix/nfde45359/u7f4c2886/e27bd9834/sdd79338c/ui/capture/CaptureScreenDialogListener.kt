/*
 * Dialog callback that reopens the capture screen via the presenter's capture controller, only
 * when constructed with isOnCaptureScreen true.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.content.DialogInterface

internal class CaptureScreenDialogListener(
    private val isOnCaptureScreen: Boolean,
    private val presenter: CapturePresenter
) : (DialogInterface) -> Unit {
    override fun invoke(p1: DialogInterface) {
        if (isOnCaptureScreen) {
            presenter.captureController.openCaptureScreen()
        }
    }
}
