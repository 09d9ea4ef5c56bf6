package com.app.sdk.identity.core.ui.poa.home

import androidx.lifecycle.ViewModel
import com.sdk.android.client.core.internal.tracking.analytics.trackers.AnalyticsTracker

/**
 * Holds the tracker so the fragment only calls trackPoaVerifyAddress on start.
 */
class PoaViewModel(
    private val screenTracker: AnalyticsTracker
) : ViewModel() {

    fun trackPoaVerifyAddress() {
        screenTracker.trackPoaVerifyAddress()
    }
}
