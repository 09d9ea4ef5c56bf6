/*
 * Reacts to Unit signals by forwarding each one, with the owning controller, to
 * CaptureController.onSecondUnit.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Consumer

class UnitConsumerSecond(val owner: CaptureController) : Consumer<Unit> {
    override fun accept(t: Unit) {
        CaptureController.onSecondUnit(owner, t)
    }
}
