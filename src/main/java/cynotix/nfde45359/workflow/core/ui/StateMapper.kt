/*
 * Function that turns each IntroStep into an ObservableSource of IntroSteps by calling
 * CaptureController.mapIntroStep with the stored selfie intro handler and controller.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import cynotix.nfde45359.workflow.core.factory.IntroStep
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.SelfieIntroTaskHandler

class StateMapper(
    private val handler: SelfieIntroTaskHandler,
    private val controller: CaptureController
) : Function<IntroStep, ObservableSource<out IntroStep>> {
    /**
     * The result may emit zero, one or many steps, so this fits flat-map style operators.
     */
    override fun apply(t: IntroStep): ObservableSource<out IntroStep> =
        CaptureController.mapIntroStep(handler, controller, t)
}
