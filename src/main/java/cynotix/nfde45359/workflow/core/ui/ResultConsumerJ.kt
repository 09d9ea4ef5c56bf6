/*
 * Receives WorkflowState.Ready values and hands each one, with the owning controller, to
 * CaptureController.onReady.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Consumer
import com.sdk.workflow.core.ui.state.WorkflowState

class ResultConsumerJ(val owner:CaptureController) : Consumer<WorkflowState.Ready> {
    override fun accept(t: WorkflowState.Ready) {
        CaptureController.onReady(owner, t)
    }
}
