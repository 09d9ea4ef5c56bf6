/*
 * A consumer that applies each CapturePresenter.ResultState it receives by calling
 * CapturePresenter.applyResult with the stored presenter.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Consumer

internal class ResultStateConsumer(
    private val presenter: CapturePresenter,
) : Consumer<CapturePresenter.ResultState> {
    override fun accept(result: CapturePresenter.ResultState) =
        CapturePresenter.applyResult(presenter, result)
}
