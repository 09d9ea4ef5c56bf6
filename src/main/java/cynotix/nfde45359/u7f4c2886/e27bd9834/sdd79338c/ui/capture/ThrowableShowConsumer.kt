/*
 * A stateless error consumer that passes each Throwable to CapturePresenter.showThrowable without
 * any presenter.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Consumer

internal class ThrowableShowConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) =
        CapturePresenter.showThrowable(throwable)
}
