/*
 * Base for capture result screens that hands a CaptureFlow.FlowResult to the parent fragment
 * manager as a fragment result.
 */
package com.app.sdk.flow.base.screen.result

import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf

import app.crypto.StringLookup

import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.BaseFragment2 as BaseFragment
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker

@TrackingMarker
abstract class CaptureResultFragment : BaseFragment {

    constructor() : super()

    /**
     * Passes the layout resource to the base fragment so its view is inflated from that layout.
     */
    constructor(@LayoutRes layoutRes: Int) : super(layoutRes)

    internal companion object {
        // @JvmField exposes the key as a static field to Java callers.
        @JvmField
        val REQUEST_KEY = StringLookup.lookupSecureString("10036")
    }

    // Delivers the result to the parent fragment manager
    fun publishResult(result: CaptureFlow.FlowResult) {
        // The same looked-up string serves as both the request key and the bundle key, so a
        // listener registered under it reads the result with that key.
        val requestKey = StringLookup.lookupSecureString("10038")
        parentFragmentManager.setFragmentResult(
            requestKey,
            bundleOf(requestKey to result)
        )
    }
}
