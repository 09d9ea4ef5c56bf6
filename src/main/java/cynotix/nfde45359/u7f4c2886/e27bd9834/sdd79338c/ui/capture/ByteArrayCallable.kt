/*
 * Holds a presenter, raw bytes and a CameraFrame so that call() can later pass all three to
 * CapturePresenter.processFrame.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import java.util.concurrent.Callable

internal class ByteArrayCallable(
    private val presenter: CapturePresenter,
    private val bytes: ByteArray,
    private val frame: CameraFrame,
) : Callable<Any> {
    override fun call(): Any =
        CapturePresenter.processFrame(presenter, bytes, frame)
}
