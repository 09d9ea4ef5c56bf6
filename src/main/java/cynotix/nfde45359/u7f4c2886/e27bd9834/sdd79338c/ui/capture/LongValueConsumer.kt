/*
 * A consumer that passes each Long it receives, with the stored presenter, to
 * CapturePresenter.onTimerTick.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Consumer

internal class LongValueConsumer(
    private val presenter: CapturePresenter,
) : Consumer<Long> {
    override fun accept(value: Long) =
        CapturePresenter.onTimerTick(presenter, value)
}
