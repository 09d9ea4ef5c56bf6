/*
 * Pairs the stored ToolbarConfig BehaviorSubject with each incoming ToolbarConfig and passes both
 * to CaptureController.pushToolbarConfig; the subject instance is fixed at construction.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.sdk.workflow.core.ui.state.ToolbarConfig

class ToolbarConfigSubjectConsumer(val subject: BehaviorSubject<ToolbarConfig>) : Consumer<ToolbarConfig> {
    override fun accept(t: ToolbarConfig) {
        CaptureController.pushToolbarConfig(subject, t)
    }
}
