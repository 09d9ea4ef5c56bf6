package com.app.sdk.identity.core.ui.poa.screen

import androidx.lifecycle.ViewModel
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsTracker

/** Tracks the PoA country and document details screens. */
internal class ScreenTrackerViewModel(
    private val screenTracker: AnalyticsTracker,
) : ViewModel() {

    fun trackCountrySelection() {
        screenTracker.trackCountrySelection(isForProofOfAddress = true)
    }

    fun trackPoaDocumentDetails() {
        screenTracker.trackPoaDocumentDetails()
    }
}
