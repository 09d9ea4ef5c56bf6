/*
 * An RxJava consumer that passes each emitted item, cast to FlowEvent, to the presenter's static
 * result handler along with the callback.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import io.reactivex.rxjava3.functions.Consumer

class FlowEventConsumer(
    val owner: FlowPresenter,
    val callback: (FlowViewModel.FlowEvent) -> Unit
) : Consumer<Any> {

    override fun accept(result: Any) {
        // An item that is not a FlowEvent makes the cast throw ClassCastException.
        FlowPresenter.handlePresenterResultStatic(owner, callback, result as FlowViewModel.FlowEvent)
    }
}
