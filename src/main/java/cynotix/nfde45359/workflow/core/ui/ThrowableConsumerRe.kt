package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Consumer

/**
 * Stateless error callback that forwards every Throwable to CaptureController.onReError.
 */
class ThrowableConsumerRe : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        CaptureController.onReError(throwable)
    }
}
