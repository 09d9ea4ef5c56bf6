/*
 * RxJava error consumer bound to one presenter; each Throwable it receives goes with that
 * presenter to the companion onError, unlike the stateless error consumers.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Consumer

class OuterErrorConsumer(private val fragment: CapturePresenter) : Consumer<Throwable> {
    @Throws(Throwable::class)
    override fun accept(error: Throwable) {
        CapturePresenter.Companion.onError(this.fragment, error)
    }
}
