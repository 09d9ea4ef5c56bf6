package com.app.sdk.flow.base.screen.result

import android.os.Parcelable
import java.io.Serializable

/**
 * One step of a multi-flow run: the fragment that captures it, and the flows that follow it before
 * the run moves on.
 */
abstract class CaptureFlow(val followUpFlows: List<CaptureFlow> = emptyList()) : Serializable {

    abstract fun createFragment(previousFlowResult: FlowResult? = null): CaptureResultFragment

    /** What a step hands back. */
    interface FlowResult : Parcelable {
        interface MediaIdResult : FlowResult {
            val mediaIds: List<String>
        }

        interface UploadedResult : FlowResult {
            val mediaIds: List<String>
        }

        interface FailureResult : FlowResult {
            val reason: FailureReason
        }

        interface FailedResult : FlowResult {
            val reason: FailureReason
        }
    }
}
