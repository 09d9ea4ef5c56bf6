package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Forwards activity results together with their captured target
 * to the screen.
 */
class ActivityResultRelay(
    private val screen: ProviderUpdateScreen,
    private val target: ProviderUpdateScreen.ActivityResultScope.ActivityResultTarget,
) : ActivityResultCallback<ActivityResult> {
    /**
     * The target is fixed when the relay is built, so each launcher reports which target its
     * result belongs to.
     */
    override fun onActivityResult(result: ActivityResult) {
        screen.onActivityResultReceived(target, result)
    }
}
