/*
 * Maps a done intro step to a nullable Boolean by calling CaptureController.completePoa with the
 * stored PoaCompletion and controller; a null step passes straight through.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Function
import cynotix.nfde45359.workflow.core.factory.IntroStep
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.PoaCompletion

class ResultFunctionO(val poa: PoaCompletion, val owner: CaptureController) : Function<IntroStep.DoneStep, Boolean?> {
    override fun apply(doneStep: IntroStep.DoneStep?) = CaptureController.completePoa(poa, owner, doneStep)
}
