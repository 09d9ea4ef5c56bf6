/*
 * An Rx predicate that passes only CaptureState.Captured values and rejects null and every other
 * type.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Predicate
import com.sdk.workflow.core.ui.state.CaptureState

object ThirdTypeFilter : Predicate<Any?> {
    override fun test(t: Any?): Boolean = t is CaptureState.Captured
}
