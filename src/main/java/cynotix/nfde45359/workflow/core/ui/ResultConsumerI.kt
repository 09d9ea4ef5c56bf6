/*
 * Consumes capture failure events and forwards each CaptureEvent.Failed, together with the held
 * controller, to CaptureController.onCaptureFailed.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Consumer
import com.app.workflow.core.factory.model.CaptureEvent

class ResultConsumerI(val owner: CaptureController) : Consumer<CaptureEvent.Failed> {
    override fun accept(t: CaptureEvent.Failed) {
        CaptureController.onCaptureFailed(owner, t)
    }
}
