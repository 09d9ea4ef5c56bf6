/*
 * An RxJava Action that calls CapturePresenter.finishCapture for the stored presenter when run.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Action

internal class FinishAction(
    private val presenter: CapturePresenter,
) : Action {
    override fun run() =
        CapturePresenter.finishCapture(presenter)
}
