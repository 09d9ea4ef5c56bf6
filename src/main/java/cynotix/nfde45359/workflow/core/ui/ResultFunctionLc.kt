/*
 * Maps an applicant intro step to a nullable Boolean through CaptureController.applyApplicant,
 * supplying the stored MotionFlowProcessor and controller; a null step is forwarded as is.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Function
import cynotix.nfde45359.workflow.core.factory.IntroStep
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.MotionFlowProcessor

class ResultFunctionLc(val processor: MotionFlowProcessor, val owner: CaptureController) : Function<IntroStep.ApplicantStep, Boolean?> {
    override fun apply(applicantStep: IntroStep.ApplicantStep?) = CaptureController.applyApplicant(processor, owner, applicantStep)
}
