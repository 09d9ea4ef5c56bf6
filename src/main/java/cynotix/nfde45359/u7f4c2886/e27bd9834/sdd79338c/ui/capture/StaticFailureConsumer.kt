/*
 * Stateless RxJava consumer forwarding each received Throwable to the companion onFailure; it
 * keeps no presenter, so it works without a presenter instance.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Consumer

class StaticFailureConsumer : Consumer<Throwable> {
    @Throws(Throwable::class)
    override fun accept(error: Throwable) {
        CapturePresenter.Companion.onFailure(error)
    }
}
