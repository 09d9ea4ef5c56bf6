package com.dallavex.mobile.sdk.capture

import com.app.sdk.flow.base.SdkConfig

/**
 * Which kind of run the SDK config describes: a workflow run (the config names a workflow), else a
 * run of the SDK's own flows. The config carries no host-defined flow steps, so no run is custom.
 */
internal object DocumentSupportRules {
    fun isWorkflowRun(config: SdkConfig): Boolean = config.workflowConfig != null

    fun isSdkFlow(config: SdkConfig): Boolean = !isWorkflowRun(config)

    @Suppress("UNUSED_PARAMETER")
    fun isCustomFlow(config: SdkConfig): Boolean = false
}
