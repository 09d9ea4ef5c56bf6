package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Consumer

/**
 * Stateless error callback that forwards every Throwable to CaptureController.onRError.
 */
class ThrowableConsumerR : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        CaptureController.onRError(throwable)
    }
}
