/*
 * A predicate that picks the capture steps whose action is the given FlowAction.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui

import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.CaptureStep
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FlowAction

private class FlowActionMatcher(private val flowAction: FlowAction) : (CaptureStep) -> Boolean {
    /**
     * Matching uses identity (===), so an equal but distinct FlowAction instance does not match.
     */
    override fun invoke(step: CaptureStep): Boolean = step.action === flowAction
}
