/*
 * An Rx predicate that passes only WorkflowState.Ready values and rejects null and every other
 * type.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Predicate
import com.sdk.workflow.core.ui.state.WorkflowState

object FirstTypeFilter : Predicate<Any?> {
    override fun test(t: Any?): Boolean = t is WorkflowState.Ready
}
