/*
 * Predicate that passes any CaptureState, including all its subtypes, and rejects everything else.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Predicate
import com.sdk.workflow.core.ui.state.CaptureState

object CaptureEventFilter : Predicate<Any> {

    override fun test(t: Any) = t is CaptureState
}
