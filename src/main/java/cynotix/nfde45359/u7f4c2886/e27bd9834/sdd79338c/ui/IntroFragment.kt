/*
 * Fragment built on the empty layout passed to its base constructor, adding nothing beyond base
 * teardown.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import com.app.sdk.flow.base.R

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
class IntroFragment : BaseUiFragment(R.layout.onfido_fragment_empty) {

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
