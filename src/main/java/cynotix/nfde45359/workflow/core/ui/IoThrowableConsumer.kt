/*
 * Error callback that hands each Throwable, together with the held controller, to
 * CaptureController.onIoError; @Throws declares IOException for Java callers.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Consumer
import java.io.IOException

class IoThrowableConsumer(val owner: CaptureController) : Consumer<Throwable> {
    @Throws(IOException::class)
    override fun accept(t: Throwable) {
        CaptureController.onIoError(owner, t)
    }
}
