/*
 * Consumer that passes each SessionResult, with its controller, to
 * CaptureController.handleSessionResult; this CaptureEvent comes from a different package than
 * SessionEventFilter's.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Consumer
import com.sdk.workflow.core.factory.model.CaptureEvent

class TaskResultConsumer(
    private val controller: CaptureController
) : Consumer<CaptureEvent.SessionResult> {
    override fun accept(t: CaptureEvent.SessionResult) {
        CaptureController.handleSessionResult(controller, t)
    }
}
