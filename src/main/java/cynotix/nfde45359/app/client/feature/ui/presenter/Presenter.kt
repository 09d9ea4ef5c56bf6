package cynotix.nfde45359.app.client.feature.ui.presenter

import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsTracker

/**
 * The presenter for the final screen; tracks the screen when it starts.
 */
internal class Presenter(private val screenTracker: AnalyticsTracker) {
    /**
     * Called on every fragment start, so each return is tracked again.
     */
    fun onStart() {
        screenTracker.trackFinalScreen()
    }
}
