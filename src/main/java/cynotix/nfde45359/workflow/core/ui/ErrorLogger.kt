/*
 * RxJava error consumer that forwards each Throwable to CaptureController.logError.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Consumer

class ErrorLogger : Consumer<Throwable> {
    override fun accept(tr: Throwable) {
        CaptureController.logError(tr)
    }
}
