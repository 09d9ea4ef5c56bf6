/*
 * Consumer that forwards each SelfieIntroEvent, with the controller supplied at construction, to
 * CaptureController.handleSelfieIntroEvent; it holds no other state.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Consumer
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.SelfieIntroTaskHandler

class SettingsResultConsumer(
    private val controller: CaptureController
) : Consumer<SelfieIntroTaskHandler.SelfieIntroEvent> {
    override fun accept(t: SelfieIntroTaskHandler.SelfieIntroEvent) {
        CaptureController.handleSelfieIntroEvent(controller, t)
    }
}
