/*
 * Predicate passing only CaptureEvent.SessionResult items of the workflow model package.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Predicate
import com.dallavex.workflow.core.workflow.model.CaptureEvent

object SessionEventFilter : Predicate<Any> {

    override fun test(t: Any) = t is CaptureEvent.SessionResult
}
