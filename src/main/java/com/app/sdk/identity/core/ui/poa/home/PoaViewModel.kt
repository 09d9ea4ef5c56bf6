/*
 * Wraps the analytics tracker and exposes one call, used from HomeFragment.onStart, that records
 * the verify-address event.
 */
package com.app.sdk.identity.core.ui.poa.home

import androidx.lifecycle.ViewModel
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsTracker

internal class PoaViewModel(
    private val screenTracker: AnalyticsTracker
) : ViewModel() {

    fun trackPoaVerifyAddress() {
        screenTracker.trackPoaVerifyAddress()
    }
}
