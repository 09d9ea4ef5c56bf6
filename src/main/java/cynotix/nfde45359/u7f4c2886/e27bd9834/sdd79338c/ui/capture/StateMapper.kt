/*
 * RxJava mapping function that turns each emitted CaptureState into a value by passing it, with
 * the stored presenter, to the companion mapState.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Function

class StateMapper(private val fragment: CapturePresenter) : Function<CapturePresenter.CaptureState, Any> {
    @Throws(Throwable::class)
    override fun apply(state: CapturePresenter.CaptureState): Any {
        return CapturePresenter.Companion.mapState(this.fragment, state)
    }
}
