/*
 * Function for an RxJava flat-map step: each Started state is turned into a new Observable by
 * CaptureController.mapStarted, which also receives the stored observable and controller.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import com.sdk.workflow.core.ui.state.CaptureState

class ObservableMapper(
    private val observable: Observable<CaptureState.Started>,
    private val controller: CaptureController
) : Function<CaptureState.Started, Observable<CaptureState.Started>> {
    /**
     * Both stored values are passed unchanged on every call, so each emission sees the same
     * observable and controller.
     */
    override fun apply(t: CaptureState.Started): Observable<CaptureState.Started> =
        CaptureController.mapStarted(observable, controller, t)
}
