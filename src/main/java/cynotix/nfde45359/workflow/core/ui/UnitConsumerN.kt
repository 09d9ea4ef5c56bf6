/*
 * Reacts to Unit signals by forwarding each one, with the owning controller, to
 * CaptureController.onUnitReceived.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Consumer

class UnitConsumerN(val owner: CaptureController) : Consumer<Unit> {
    override fun accept(t: Unit) {
        CaptureController.onUnitReceived(owner, t)
    }
}
