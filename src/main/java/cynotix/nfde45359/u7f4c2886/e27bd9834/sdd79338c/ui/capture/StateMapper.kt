package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Function

/**
 * Maps each CaptureState through the companion's mapState using the held fragment.
 */
class StateMapper(private val fragment: CaptureFragment2) : Function<CaptureFragment2.CaptureState, Any?> {
    @Throws(Throwable::class)
    override fun apply(state: CaptureFragment2.CaptureState): Any? {
        return CaptureFragment2.Companion.mapState(this.fragment, state)
    }
}
