/*
 * Reacts to Unit signals by forwarding each one, with the owning controller, to
 * CaptureController.onOwnerUnit.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Consumer

class UnitConsumerForOwner(val owner: CaptureController) : Consumer<Unit> {
    override fun accept(t: Unit) {
        CaptureController.onOwnerUnit(owner, t)
    }
}
