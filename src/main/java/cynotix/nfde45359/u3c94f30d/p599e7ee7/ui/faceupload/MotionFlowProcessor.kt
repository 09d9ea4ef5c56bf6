package cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload

import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcComponentHost
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2
import com.dallavex.workflow.core.launcher.backToHome
import com.sdk.workflow.core.ui.state.CaptureState
import cynotix.nfde45359.workflow.core.factory.IntroStep
import cynotix.nfde45359.workflow.core.factory.SubmitTaskCompletionUseCase
import cynotix.nfde45359.workflow.core.ui.ApplicantOptionsStep
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Runs a motion capture task: opens the video capture host with the task's options, and once it
 * reports its uploaded video, completes the task with it and goes home, emitting Unit so the
 * workflow moves on. The host's failures are the controller's to report.
 */
internal class MotionFlowProcessor @Inject constructor(
    private val navigator: Navigator2,
    private val submitTaskCompletionUseCase: SubmitTaskCompletionUseCase,
) {
    fun process(task: IntroStep.ApplicantStep, uiEvents: Observable<CaptureState>): Observable<Unit> =
        Completable.fromAction { navigator.forward(ApplicantOptionsStep(task.options, task.applicantId)) }
            .andThen(
                uiEvents.filter { it is CaptureState.StepResult.AvcHostStepResult }
                    .map { (it as CaptureState.StepResult.AvcHostStepResult).avcHostResult }
                    .filter { it is AvcComponentHost.AvcHostResult.Success }
                    .cast(AvcComponentHost.AvcHostResult.Success::class.java),
            )
            .switchMap { success ->
                submitTaskCompletionUseCase.execute(task, success.uploadedArtifact.id)
                    .doOnComplete { navigator.backToHome() }
                    .andThen(Observable.just(Unit))
            }
}
