/*
 * Turns a stream of capture UI states into SelfieIntroEvent values for the selfie intro step.
 * Video intro steps go to the injected InteractiveTaskProcessor. Intro-only steps may first show
 * an intro screen and wait for a step result, then run a runtime permission check for face
 * capture, then watch for uploaded captures. Each upload is reported through
 * SubmitTaskCompletionUseCase, after which the navigator goes back home and a completion event is
 * emitted. Every stage reads one shared, published copy of the UI event stream.
 */
package cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload

import android.content.Context
import app.crypto.StringLookup
import javax.inject.Inject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import com.dallavex.workflow.core.launcher.backToHome
import com.app.sdk.flow.base.R
import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import timber.log.Timber
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2
import com.prilaren.core.data.source.applicant.model.DocumentFile
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import cynotix.nfde45359.workflow.core.factory.IntroStep
import cynotix.nfde45359.workflow.core.factory.SubmitTaskCompletionUseCase
import com.dallavex.workflow.core.workflow.model.CaptureEvent
import cynotix.nfde45359.workflow.core.ui.IntroScreenState
import com.sdk.workflow.core.ui.state.CaptureState

internal class SelfieIntroTaskHandler @Inject constructor(
  private val context: Context,
  private val faceLivenessFlowHelper: InteractiveTaskProcessor,
  private val permissionsFlowHelper: PermissionsFlowHelper,
  private val navigator: Navigator2,
  private val submitTaskCompletionUseCase: SubmitTaskCompletionUseCase
) {

  @Suppress("ComplexMethod")
  fun process(
      interactiveTask: IntroStep,
      uiEvents: Observable<CaptureState>
  ): Observable<SelfieIntroEvent> {
    // For any IntroStep other than the two handled subtypes, require throws
    // IllegalArgumentException at call time, before any stream is built.
    require(interactiveTask is IntroStep.IntroVideoStep || interactiveTask is IntroStep.IntroOnlyStep) {
      StringLookup.lookup("19643")
    }
    // publish lets awaitConfirmation, the permission check and captureEvents each subscribe to
    // events, while uiEvents itself is subscribed only once.
    return uiEvents.publish { events ->
      when (interactiveTask) {
        is IntroStep.IntroOnlyStep -> events.compose(runTaskFlow(interactiveTask))
        is IntroStep.IntroVideoStep -> events.compose(faceLivenessFlowHelper.process(interactiveTask))
        else -> Observable.empty<SelfieIntroEvent>()
      }
    }
  }

  private fun runTaskFlow(
      task: IntroStep.IntroOnlyStep
  ): ObservableTransformer<CaptureState, SelfieIntroEvent> {
    return ObservableTransformer { uiEvents ->
      awaitConfirmation(uiEvents, task)
          .switchMap { checkPermissions(uiEvents, it) }
          .switchMap { runPermissionedUpload(uiEvents, task, it) }
    }
  }

  private fun awaitConfirmation(
      uiEvents: Observable<CaptureState>,
      task: IntroStep.IntroOnlyStep
  ): Observable<Unit> {
    // With showIntro true, subscribing navigates to the intro screen and then emits Unit for every
    // Cancelled step result. With showIntro false, Unit is emitted at once, so the permission
    // check starts immediately.
    return if (task.showIntro) {
      Completable.fromAction { navigateToRequest() }
          .andThen(
              uiEvents
                  .filter { it is CaptureState.StepResult.Cancelled }
                  .cast(CaptureState.StepResult.Cancelled::class.java)
                  .map { Unit }
          )
    } else {
      Observable.just(Unit)
    }
  }

  private fun checkPermissions(
      uiEvents: Observable<CaptureState>,
      unit: Unit
  ): Observable<CaptureDataBundle> {
    return permissionsFlowHelper.checkRuntimePermissions(uiEvents,
        CaptureDataBundle(captureType = CaptureType.FACE)
    )
  }

  private fun runPermissionedUpload(
      uiEvents: Observable<CaptureState>,
      task: IntroStep.IntroOnlyStep,
      captureDataBundle: CaptureDataBundle
  ): Observable<SelfieIntroEvent> {
    // concat emits StartedEvent before it subscribes to capture events. switchMap drops an
    // in-progress submission when a newer upload arrives.
    return Observable.concat(
        Observable.just(SelfieIntroEvent.StartedEvent),
        captureEvents(uiEvents).switchMap { event -> submitAndComplete(task, event) }
    )
  }

  private fun submitAndComplete(
      task: IntroStep.IntroOnlyStep,
      it: CaptureEvent.UploadedOutcome
  ): Observable<SelfieIntroEvent> {
    return submitTask(task, it.uploadArtifact).andThen(completeAndEmit())
  }

  private fun submitTask(
      task: IntroStep,
      uploadedArtifact: DocumentFile
  ): Completable {
    // The upload's artifact id is passed with the task. Any error from the use case is logged and
    // turned into completion, so going home and emitting CompletedEvent still follow a failed
    // submission.
    return submitTaskCompletionUseCase.execute(task, uploadedArtifact.id)
        .onErrorComplete { logTaskError(task, it) }
  }

  // Logs the failure and swallows it so the flow still completes
  private fun logTaskError(
      task: IntroStep,
      error: Throwable
  ): Boolean {
    Timber.e(error, "${StringLookup.lookup("19634")}$task${StringLookup.lookup("19635")}")
    // Returning true makes the onErrorComplete predicate accept every error type.
    return true
  }

  private fun completeAndEmit(): Observable<SelfieIntroEvent> {
    // fromAction defers backToHome until subscription, so navigation happens only after the
    // submission completable finishes, and CompletedEvent is emitted after it.
    return Completable.fromAction { finishFlow() }
        .andThen(Observable.just<SelfieIntroEvent>(SelfieIntroEvent.CompletedEvent))
  }

  private fun captureEvents(uiEvents: Observable<CaptureState>): Observable<CaptureEvent.UploadedOutcome> {
    // Keeps only Captured states whose captureResult is an UploadedOutcome; all other states and
    // capture results are ignored.
    return uiEvents
        .filter { it is CaptureState.Captured }
        .cast(CaptureState.Captured::class.java)
        .map(CaptureState.Captured::captureResult)
        .filter { it is CaptureEvent.UploadedOutcome }
        .cast(CaptureEvent.UploadedOutcome::class.java)
  }

  private fun finishFlow() {
    navigator.backToHome()
  }

  private fun navigateToRequest() {
    navigator.forward(buildIntroScreen())
  }

  private fun buildIntroScreen(): IntroScreenState {
    val requestKey = IntroScreenState.KEY_REQUEST
    return IntroScreenState(
      title = context.getString(R.string.onfido_selfie_intro_title),
      subtitle = context.getString(R.string.onfido_selfie_intro_subtitle),
      bannerMessage = context.getString(R.string.onfido_selfie_intro_banner_nudity_message),
      instructionItems = listOf(
            context.getString(R.string.onfido_selfie_intro_list_item_face_forward),
            context.getString(R.string.onfido_selfie_intro_list_item_no_face_cover)
      )
    )
  }

  /**
   * StartedEvent is emitted once the permission check yields a bundle, and CompletedEvent after
   * each submitted upload.
   */
  sealed class SelfieIntroEvent {
    object IdleEvent : SelfieIntroEvent()
    object StartedEvent : SelfieIntroEvent()
    object CompletedEvent : SelfieIntroEvent()
  }
}
