/*
 * Carries one message string and, when run, passes it with the fragment to
 * CaptureFragment.showMessage.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

class MessageRunnable(
    private val captureFragment: CaptureFragment,
    private val message: String
) : Runnable {
    override fun run() {
        CaptureFragment.showMessage(captureFragment, message)
    }
}
