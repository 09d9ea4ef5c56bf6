/*
 * Predicate on IntroStep items that leaves the keep-or-drop decision to
 * CaptureController.isStepEligible.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Predicate
import cynotix.nfde45359.workflow.core.factory.IntroStep

class IntroStepFilter : Predicate<IntroStep> {
    override fun test(ts: IntroStep) = CaptureController.isStepEligible(ts)
}
