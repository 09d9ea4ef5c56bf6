package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Consumer

/**
 * Stateless error callback that forwards every Throwable to CaptureController.onIcaError.
 */
class ThrowableConsumerIca : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        CaptureController.onIcaError(throwable)
    }
}
