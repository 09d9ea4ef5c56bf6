/*
 * An Rx predicate that passes only IntroStep.ErrorStep values and rejects null and every other
 * type.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Predicate
import cynotix.nfde45359.workflow.core.factory.IntroStep

object SecondTypeFilter : Predicate<Any?> {
    override fun test(t: Any?): Boolean = t is IntroStep.ErrorStep
}
