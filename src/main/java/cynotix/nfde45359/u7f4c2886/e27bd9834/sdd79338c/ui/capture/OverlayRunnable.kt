package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

/**
 * A [Runnable] which hands the given [action] to [overlay].
 */
class OverlayRunnable(
    private val action: () -> Unit,
    private val overlay: OverlayView
) : Runnable {

    /**
     * The action is not run here directly; the overlay decides how and when to invoke it.
     */
    override fun run() = overlay.invokeAction(action)
}
