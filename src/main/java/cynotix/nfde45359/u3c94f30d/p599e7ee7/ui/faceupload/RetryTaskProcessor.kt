package cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload

import com.dallavex.android.sdk.capture.internal.navigation.Navigator2
import com.dallavex.workflow.core.launcher.backToHome
import com.sdk.workflow.core.ui.retry.WorkflowRetryViewDescriptor
import com.sdk.workflow.core.ui.state.CaptureState
import cynotix.nfde45359.workflow.core.factory.IntroStep
import cynotix.nfde45359.workflow.core.factory.SubmitTaskCompletionUseCase
import cynotix.nfde45359.workflow.core.ui.RetryStep
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Runs a retry task: shows the retry screen with the task's texts, and once the user asks to retry,
 * completes the task (nothing uploaded) and goes home, emitting Unit so the workflow moves on.
 */
internal class RetryTaskProcessor @Inject constructor(
    private val navigator: Navigator2,
    private val submitTaskCompletionUseCase: SubmitTaskCompletionUseCase,
) {
    fun process(task: IntroStep.PromptStep, uiEvents: Observable<CaptureState>): Observable<Unit> =
        Completable.fromAction { navigator.forward(RetryStep(task.config.toDescriptor())) }
            .andThen(uiEvents.filter { it is CaptureState.StepResult.Retry })
            .switchMap {
                submitTaskCompletionUseCase.execute(task, emptyList())
                    .doOnComplete { navigator.backToHome() }
                    .andThen(Observable.just(Unit))
            }

    private fun IntroStep.PromptStep.PromptConfig.toDescriptor() =
        WorkflowRetryViewDescriptor(heading, description, buttonTitle)
}
