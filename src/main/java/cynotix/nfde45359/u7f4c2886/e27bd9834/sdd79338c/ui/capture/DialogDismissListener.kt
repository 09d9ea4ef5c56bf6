/*
 * Dialog callback that ignores the dialog it receives and does nothing.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import android.content.DialogInterface

internal object DialogDismissListener : (DialogInterface) -> Unit {
    override fun invoke(p1: DialogInterface) {
        // NO OP
    }
}
