/*
 * Models a workflow step as either a wrapped IntroStep or one of two task-less markers.
 */
package cynotix.nfde45359.workflow.core.factory

sealed interface WorkflowTask {
    data class InteractiveTaskWrapper(val interactiveTask: IntroStep) : WorkflowTask
    object NoTask : WorkflowTask
    object EmptyTask : WorkflowTask
}
