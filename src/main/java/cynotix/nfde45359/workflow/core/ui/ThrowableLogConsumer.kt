package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Consumer

/**
 * Stateless error callback that forwards every Throwable to CaptureController.logThrowable.
 */
class ThrowableLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        CaptureController.logThrowable(throwable)
    }
}
