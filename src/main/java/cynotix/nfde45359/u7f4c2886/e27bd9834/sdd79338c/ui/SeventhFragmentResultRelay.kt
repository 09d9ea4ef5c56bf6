package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * Forwards fragment results to the screen's seventh result handler.
 */
class SeventhFragmentResultRelay(
    private val screen: ProviderUpdateScreen,
) : FragmentResultListener {
    /**
     * The request key is passed through unchanged, so one handler can serve several keys and must
     * tell them apart.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        screen.handleSeventhResult(requestKey, result)
    }
}
