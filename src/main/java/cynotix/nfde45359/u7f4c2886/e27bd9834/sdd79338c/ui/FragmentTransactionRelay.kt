package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import androidx.fragment.app.Fragment
import app.client.platform.core.main.navigation.NavigationTarget

/**
 * Hands the captured target, fragment and tag to the screen when run.
 */
class FragmentTransactionRelay(
    private val screen: ProviderUpdateScreen,
    private val target: NavigationTarget,
    private val fragment: Fragment,
    private val tag: String,
) : Runnable {
    /**
     * Target, fragment and tag are captured at construction, so a deferred run commits exactly
     * those values.
     */
    override fun run() {
        screen.commitFragment(target, fragment, tag)
    }
}
