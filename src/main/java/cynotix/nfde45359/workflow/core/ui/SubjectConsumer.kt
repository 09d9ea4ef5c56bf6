/*
 * Pairs one BehaviorSubject of CaptureState, fixed at construction, with each incoming
 * CaptureStateHolder and hands both to CaptureController.pushCaptureState.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.app.workflow.core.ui.model.CaptureState
import com.sdk.workflow.core.ui.state.CaptureStateHolder

class SubjectConsumer(val subject: BehaviorSubject<CaptureState>) : Consumer<CaptureStateHolder> {
    override fun accept(t: CaptureStateHolder) {
        CaptureController.pushCaptureState(subject, t)
    }
}
