package com.quanenix.mobile.apps.client.ui.feature.poa

import androidx.lifecycle.ViewModel
import com.app.sdk.flow.base.util.CountryCode
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsTracker

/** The PoA document type screen's view model: it tracks the screen and tells a UK address from another. */
internal class PoaViewModelFactory(
    private val screenTracker: AnalyticsTracker,
) : ViewModel() {

    fun trackPoaDocumentSelection() {
        screenTracker.trackPoaDocumentTypeSelection()
    }

    fun isUk(countryCode: CountryCode): Boolean = countryCode == CountryCode.GB
}
