/*
 * Stateless function that passes each WorkflowTask to CaptureController.runWorkflowTask and emits
 * its nullable result.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Function
import cynotix.nfde45359.workflow.core.factory.WorkflowTask

class ResultFunctionL : Function<WorkflowTask, Any?> {
    override fun apply(task: WorkflowTask) = CaptureController.runWorkflowTask(task)
}
