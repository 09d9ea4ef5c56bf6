/*
 * A consumer that passes each String it receives, with the stored presenter, to
 * CapturePresenter.showMessage.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Consumer

internal class StringConsumer(
    private val presenter: CapturePresenter,
) : Consumer<String> {
    override fun accept(message: String) =
        CapturePresenter.showMessage(presenter, message)
}
