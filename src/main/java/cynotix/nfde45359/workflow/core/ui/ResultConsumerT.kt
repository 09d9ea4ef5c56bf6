/*
 * Handles AvcComponentHost result outcomes: each Outcome is passed with the stored controller to
 * CaptureController.onAvcHostResult.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Consumer
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcComponentHost

class ResultConsumerT(val owner: CaptureController) : Consumer<AvcComponentHost.Result.Outcome> {
    override fun accept(t: AvcComponentHost.Result.Outcome) {
        CaptureController.onAvcHostResult(owner, t)
    }
}
