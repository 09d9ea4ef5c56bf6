/*
 * Navigation callbacks for moving forward or back, setting a title and restoring the toolbar.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
interface NextActionListener {
    fun onNext()
    fun onPrevious()
    fun setTitle(title: String)
    fun restoreToolbar()
}
