/*
 * An Rx predicate that passes only CaptureEvent.Failed values and rejects null and every other
 * type.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Predicate
import com.dallavex.workflow.core.workflow.model.CaptureEvent

object FourthTypeFilter : Predicate<Any?> {
    override fun test(t: Any?): Boolean = t is CaptureEvent.Failed
}
