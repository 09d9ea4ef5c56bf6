/*
 * Maps a prompt intro step to a nullable Boolean through CaptureController.retryPromptStep,
 * handing over the stored RetryTaskProcessor and owning controller; a null step is accepted.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Function
import cynotix.nfde45359.workflow.core.factory.IntroStep
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.RetryTaskProcessor

class ResultFunctionWithOwner(val processor: RetryTaskProcessor, val owner: CaptureController) : Function<IntroStep.PromptStep, Boolean?> {
    override fun apply(promptStep: IntroStep.PromptStep?) = CaptureController.retryPromptStep(processor, owner, promptStep)
}
