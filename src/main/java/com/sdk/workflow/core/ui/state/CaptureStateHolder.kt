package com.sdk.workflow.core.ui.state

/**
 * Holds the state of the current workflow task.
 */
data class CaptureStateHolder(
    val currentTaskState: WorkflowState = WorkflowState.Loading,
)
