/*
 * Maps each Long to whatever CapturePresenter.mapTick returns for that value and the stored
 * presenter.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Function

internal class LongMapFunction(
    private val presenter: CapturePresenter,
) : Function<Long, Any> {
    override fun apply(value: Long): Any =
        CapturePresenter.mapTick(presenter, value)
}
