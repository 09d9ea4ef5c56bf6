package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import android.content.Intent

/**
 * Passes the captured intent to the screen when run.
 */
class IntentRunnableRelay(
    private val screen: ProviderUpdateScreen,
    private val intent: Intent,
) : Runnable {
    /**
     * Uses the intent captured at construction, not one read when the relay runs.
     */
    override fun run() {
        screen.handleIntent(intent)
    }
}
