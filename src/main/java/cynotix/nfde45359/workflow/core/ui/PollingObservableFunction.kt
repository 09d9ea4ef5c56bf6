/*
 * Turns each WorkflowState into an ObservableSource by delegating to the held WorkflowPoller,
 * which suits flatMap-style operators; the inner element type is left unspecified.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import cynotix.nfde45359.workflow.core.factory.WorkflowPoller
import com.sdk.workflow.core.ui.state.WorkflowState

class PollingObservableFunction(val poller: WorkflowPoller) : Function<WorkflowState, ObservableSource<*>> {
    override fun apply(state: WorkflowState) = poller.poll(state)
}
