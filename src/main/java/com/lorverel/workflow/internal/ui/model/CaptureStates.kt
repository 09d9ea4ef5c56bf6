package com.lorverel.workflow.internal.ui.model

import com.sdk.workflow.core.ui.state.CaptureStateHolder
import com.sdk.workflow.core.ui.state.WorkflowState
import cynotix.nfde45359.workflow.core.factory.IntroStep
import cynotix.nfde45359.workflow.core.factory.WorkflowTask
import io.reactivex.rxjava3.core.Observable

/** The steps of the tasks the workflow runs, from its states: each running task's step. */
internal fun Observable<CaptureStateHolder>.filterStates(): Observable<IntroStep> =
    map(CaptureStateHolder::currentTaskState)
        .filter { it is WorkflowState.Running }
        .map { (it as WorkflowState.Running).workflowTask }
        .filter { it is WorkflowTask.InteractiveTaskWrapper }
        .map { (it as WorkflowTask.InteractiveTaskWrapper).interactiveTask }
