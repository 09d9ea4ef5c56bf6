/*
 * Closed set of workflow states; only Running carries data, the task it wraps, which its toString
 * embeds after looked-up text.
 */
package com.sdk.workflow.core.ui.state

import app.crypto.StringLookup
import cynotix.nfde45359.workflow.core.factory.WorkflowTask

sealed class WorkflowState {
    object Loading : WorkflowState()
    object Ready : WorkflowState()
    data class Running(val workflowTask: WorkflowTask) : WorkflowState() {
        override fun toString(): String {
            return StringLookup.decode("19422") + workflowTask + ")"
        }
    }
}
