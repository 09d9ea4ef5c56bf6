/*
 * Defers starting capture: run calls CaptureFragment.startCapture for the stored fragment.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

class CaptureRunnable(
    private val captureFragment: CaptureFragment
) : Runnable {
    override fun run() {
        CaptureFragment.startCapture(captureFragment)
    }
}
