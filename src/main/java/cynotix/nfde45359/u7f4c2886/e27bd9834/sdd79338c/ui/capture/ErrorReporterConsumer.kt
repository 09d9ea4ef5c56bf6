/*
 * Stateless RxJava consumer that forwards every Throwable it receives to the companion
 * reportError, with no presenter involved.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Consumer

class ErrorReporterConsumer : Consumer<Throwable> {
    @Throws(Throwable::class)
    override fun accept(t: Throwable) {
        CapturePresenter.Companion.reportError(t)
    }
}
