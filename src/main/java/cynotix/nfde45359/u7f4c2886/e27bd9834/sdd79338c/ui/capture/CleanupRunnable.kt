/*
 * A Runnable that calls CapturePresenter.cleanup for the stored presenter when run.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

internal class CleanupRunnable(
    private val presenter: CapturePresenter,
) : Runnable {
    override fun run() =
        CapturePresenter.cleanup(presenter)
}
