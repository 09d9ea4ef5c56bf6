/*
 * An error consumer that passes each Throwable, together with the stored presenter, to
 * CapturePresenter.handleCaptureError.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Consumer

internal class ThrowableConsumer(
    private val presenter: CapturePresenter,
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) =
        CapturePresenter.handleCaptureError(presenter, throwable)
}
