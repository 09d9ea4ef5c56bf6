/*
 * Consumer that hands each ErrorStep, together with the controller given at construction, to
 * CaptureController.handleErrorStep.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Consumer
import cynotix.nfde45359.workflow.core.factory.IntroStep

class ErrorStepConsumer(
    private val controller: CaptureController
) : Consumer<IntroStep.ErrorStep> {
    override fun accept(t: IntroStep.ErrorStep) {
        CaptureController.handleErrorStep(controller, t)
    }
}
