/*
 * Defers an action-bar title update: run passes the stored bar and string resource id to
 * CaptureFragment.setActionBarTitle.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import androidx.appcompat.app.ActionBar

class ActionBarRunnable(
    private val actionBar: ActionBar,
    private val titleResId: Int
) : Runnable {
    override fun run() {
        CaptureFragment.setActionBarTitle(actionBar, titleResId)
    }
}
