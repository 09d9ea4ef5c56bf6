/*
 * A dialog callback that reopens the capture screen through the presenter's capture controller.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.content.DialogInterface

internal class CaptureDialogClickListener(
    private val isOnCaptureScreen: Boolean,
    private val presenter: CapturePresenter,
) : Function1<DialogInterface, Unit> {
    override fun invoke(dialogInterface: DialogInterface) {
        // The flag is fixed at construction, and when it is false, invoking this does nothing.
        if (isOnCaptureScreen) {
            CapturePresenter.getCaptureController(presenter).openCaptureScreen()
        }
    }
}
