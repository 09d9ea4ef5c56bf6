/*
 * Predicate passing only IntroStep.ApplicantStep items; other steps and types yield false.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Predicate
import cynotix.nfde45359.workflow.core.factory.IntroStep

object TaskEventFilterFour : Predicate<Any> {

    override fun test(t: Any) = t is IntroStep.ApplicantStep
}
