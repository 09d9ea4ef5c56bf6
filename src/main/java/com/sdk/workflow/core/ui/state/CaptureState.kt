/*
 * Models the capture flow as one sealed state hierarchy: lifecycle markers (idle, started,
 * finished), a captured event, two backstack snapshots of screens, and a nested StepResult family
 * that carries the outcome of each step.
 */
package com.sdk.workflow.core.ui.state

import com.dallavex.workflow.core.workflow.model.CaptureEvent
import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import com.dallavex.android.sdk.capture.internal.navigation.Screen
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcComponentHost
import com.app.mobile.feature.core.ui.screens.DocumentCreationState
import com.quanenix.android.sdk.capture.ui.poa.navigation.PoaStepResultData
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.CaptureOutcome

internal sealed class CaptureState {
    object Idle : CaptureState()
    object Started : CaptureState()
    object Finished : CaptureState()
    data class Captured(val captureResult : CaptureEvent) : CaptureState()
    data class Backstack(val backstackSnapshot: List<Screen>) : CaptureState()
    /**
     * Holds the same payload type as Backstack, so only the subclass tells the two apart.
     */
    data class PendingBackstack(val backstackSnapshot: List<Screen>) : CaptureState()

    /**
     * Being a sealed subclass, a when can match any step result as StepResult or case by case.
     */
    sealed class StepResult : CaptureState() {
        data class ResultReady(val result: CaptureOutcome.CaptureResultData) : StepResult()
        data class DocumentSelected(val documentType: DocumentType,val countryCode: CountryCode) : StepResult()
        data class CountrySelected(val countryCode: CountryCode) : StepResult()
        object Cancelled : StepResult()
        object Retry : StepResult()
        /**
         * Unlike the data classes, these plain classes compare by reference and have no generated
         * copy or toString.
         */
        class StepBundle(val captureStepDataBundle: CaptureDataBundle) : StepResult()
        class DocumentOutcome(val result: DocumentCreationState.DocumentOutcomeData) : StepResult()
        object Done : StepResult()
        class PoaStepResult(val poaResult: PoaStepResultData.PoaOutcome) : StepResult()
        class AvcHostStepResult(
            val avcHostResult: AvcComponentHost.AvcHostResult
        ) : StepResult()
    }


}
