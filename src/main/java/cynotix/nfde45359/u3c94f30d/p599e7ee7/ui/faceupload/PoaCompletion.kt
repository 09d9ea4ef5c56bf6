/*
 * Turns a stream of capture UI states into task submissions. process subscribes through
 * extractDocumentIds, which first forwards to the next screen and then keeps only proof-of-address
 * document results. Each document id then starts executeCompletion, which returns home and submits
 * the done step.
 */
package cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload

import javax.inject.Inject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import com.dallavex.workflow.core.launcher.backToHome
import com.sdk.workflow.core.ui.state.CaptureState
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2
import com.quanenix.android.sdk.capture.ui.poa.navigation.PoaStepResultData
import cynotix.nfde45359.workflow.core.factory.IntroStep
import cynotix.nfde45359.workflow.core.factory.SubmitTaskCompletionUseCase
import cynotix.nfde45359.workflow.core.ui.NextStepScreen

internal class PoaCompletion @Inject constructor(
  private val navigator: Navigator2,
  private val completionUseCase: SubmitTaskCompletionUseCase,
) {
  // Moves on to the next screen before the document ids of PoA results are emitted
  private fun extractDocumentIds(
    uiEvents: Observable<CaptureState>,
  ): Observable<String> {
    // fromAction is lazy, so openNextScreen runs only when the returned stream is subscribed, not
    // when this method is called.
    val navigationAfter =
      Completable.fromAction { openNextScreen() }

    return uiEvents
      .filter { it is CaptureState.StepResult.PoaStepResult }
      .cast(CaptureState.StepResult.PoaStepResult::class.java)
      .map { it.poaResult }
      .filter { it is PoaStepResultData.PoaOutcome.DocumentResult }
      .cast(PoaStepResultData.PoaOutcome.DocumentResult::class.java)
      .let { doc ->
        navigationAfter.andThen(doc)
      }
      .map { it.documentId }
  }

  private fun executeCompletion(
    task: IntroStep.DoneStep,
    docId: String,
  ): Observable<Unit> =
    completionUseCase.execute(task, docId)
      .doOnSubscribe { navigator.backToHome() }
      .andThen(Observable.just(Unit))

  private fun openNextScreen() {
    navigator.forward(NextStepScreen())
  }

  fun process(
    poaTask: IntroStep.DoneStep,
    uiEventObservable: Observable<CaptureState>,
  ): Observable<Unit> {
    return extractDocumentIds(uiEventObservable)
      .switchMap { executeCompletion(poaTask, it) }
  }
}
