/*
 * Maps an NFC support intro step to a nullable Boolean through CaptureController.presentNfcSupport
 * with the stored presenter and controller; the parameter is nullable, so a null step is passed
 * through unchecked.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Function
import cynotix.nfde45359.workflow.core.factory.IntroStep
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.CaptureDocumentPresenter

class ResultFunctionJ(val presenter: CaptureDocumentPresenter, val owner: CaptureController) : Function<IntroStep.NfcSupportStep, Boolean?> {
    override fun apply(nfcSupportStep: IntroStep.NfcSupportStep?) = CaptureController.presentNfcSupport(presenter, owner, nfcSupportStep)
}
