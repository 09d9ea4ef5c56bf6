/*
 * Predicate passing only CaptureState.Started items; its test is identical to
 * CaptureEventFilterFive.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Predicate
import com.sdk.workflow.core.ui.state.CaptureState

object CaptureEventTypeFilter : Predicate<Any> {

    override fun test(t: Any) = t is CaptureState.Started
}
