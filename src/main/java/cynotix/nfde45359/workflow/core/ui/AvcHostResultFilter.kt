/*
 * Predicate that passes only AvcHostStepResult capture step results, returning false for all other
 * items.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Predicate
import com.sdk.workflow.core.ui.state.CaptureState

object AvcHostResultFilter : Predicate<Any> {

    override fun test(ts: Any) =
        ts is CaptureState.StepResult.AvcHostStepResult
}
