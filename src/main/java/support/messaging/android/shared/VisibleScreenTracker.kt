package support.messaging.android.shared

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import sdk.android.messaging.MessagingScreen

/** The chat screen the user sees now, if any: a screen marks itself when it starts and clears itself when it stops. */
object VisibleScreenTracker {
    private val visible = MutableStateFlow<MessagingScreen?>(null)

    val currentlyVisibleScreen: StateFlow<MessagingScreen?> = visible

    fun setAsVisibleMessagingScreen(screen: MessagingScreen) {
        visible.value = screen
    }

    /** Clears [screen] only if it is still the visible one (another may have started before it stopped). */
    fun clearAsVisibleMessagingScreen(screen: MessagingScreen) {
        visible.compareAndSet(screen, null)
    }
}
