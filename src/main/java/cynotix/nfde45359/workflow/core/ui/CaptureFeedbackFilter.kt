/*
 * Predicate passing only CaptureState.Finished items; other states and unrelated types yield
 * false.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Predicate
import com.sdk.workflow.core.ui.state.CaptureState

object CaptureFeedbackFilter : Predicate<Any> {

    override fun test(t: Any) = t is CaptureState.Finished
}
