/*
 * Observes CaptureDocumentPresenter.CaptureState emissions and forwards each one, paired with the
 * owning controller, to CaptureController.onPresenterState.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Consumer
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.CaptureDocumentPresenter

class ResultConsumerU(val owner: CaptureController) : Consumer<CaptureDocumentPresenter.CaptureState> {
    override fun accept(t: CaptureDocumentPresenter.CaptureState) {
        CaptureController.onPresenterState(owner, t)
    }
}
