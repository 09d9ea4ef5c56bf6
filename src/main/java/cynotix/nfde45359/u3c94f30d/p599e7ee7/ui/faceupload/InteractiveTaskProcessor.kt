/*
 * Runs a video-selfie capture flow as a reactive transformer over UI capture states. If the task
 * asks for it, an intro screen is shown first and the flow waits for a Retry step result. Runtime
 * permissions are then checked for a video capture bundle. After that, each captured face video
 * opens a confirmation screen and waits for its result. A confirmed result exits the screen, a
 * dismissal ends quietly, and an upload submits task completion, returns home and emits
 * completion. Every stage reads the same uiEvents stream, and because of switchMap a newer
 * upstream item cancels the work of the previous one.
 */
package cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload

import app.crypto.StringLookup
import javax.inject.Inject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import com.dallavex.workflow.core.launcher.backToHome
import cynotix.nfde45359.workflow.core.factory.IntroStep
import cynotix.nfde45359.workflow.core.factory.SubmitTaskCompletionUseCase
import com.dallavex.workflow.core.workflow.model.CaptureEvent
import cynotix.nfde45359.workflow.core.ui.VideoIntroScreen
import cynotix.nfde45359.workflow.core.ui.VideoConfirmationStep
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.SelfieIntroTaskHandler.SelfieIntroEvent
import com.sdk.workflow.core.ui.state.CaptureState
import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import timber.log.Timber
import com.app.sdk.flow.base.util.filterIsInstance
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2
import com.prilaren.core.data.source.applicant.model.DocumentFile
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory.CaptureOutcome.CaptureResultData

/**
 * Holds only injected collaborators and no mutable state, so all per-flow state lives in the
 * reactive chain built for each subscription.
 */
internal class InteractiveTaskProcessor @Inject constructor(
    private val navigator: Navigator2,
    private val submitTaskCompletionUseCase: SubmitTaskCompletionUseCase,
    private val permissionsFlowHelper: PermissionsFlowHelper
) {
    /**
     * Callers apply this with compose, and each subscription builds a new chain bound to the given
     * task.
     */
    fun process(interactiveTask: IntroStep.IntroVideoStep): ObservableTransformer<CaptureState, SelfieIntroEvent> =
        ObservableTransformer { handleFaceUploadEvents(interactiveTask, it) }

    private fun handleFaceUploadEvents(
        task: IntroStep.IntroVideoStep,
        uiEvents: Observable<CaptureState>
    ): Observable<SelfieIntroEvent> {
        // The stages run in a fixed order: intro confirmation, then permissions, then capture.
        // With switchMap, a second Retry from the intro screen drops the running permission check
        // and capture and starts them again.
        return awaitSubmitConfirmation(uiEvents, task)
            .switchMap { checkVideoPermissions(uiEvents, it) }
            .switchMap { emitCaptureFlow(uiEvents, task, it) }
    }

    private fun awaitSubmitConfirmation(
        uiEvents: Observable<CaptureState>,
        task: IntroStep.IntroVideoStep
    ): Observable<Unit> {
        // With showIntro, subscribing pushes the intro screen and then emits one Unit per later
        // Retry result; without it, a single Unit starts the flow immediately.
        return if (task.showIntro) {
            Completable
                .fromAction { openCaptureScreen() }
                .andThen(
                    uiEvents
                        .filterIsInstance<CaptureState.StepResult.Retry>()
                ).map { }
        } else {
            Observable.just(Unit)
        }
    }

    private fun openCaptureScreen() {
        navigator.forward(VideoIntroScreen())
    }

    /**
     * The Unit argument is not read; it is there only to fit the switchMap lambda.
     */
    private fun checkVideoPermissions(
        uiEvents: Observable<CaptureState>,
        unit: Unit
    ): Observable<CaptureDataBundle> =
        permissionsFlowHelper.checkRuntimePermissions(uiEvents, CaptureDataBundle(CaptureType.VIDEO))

    private fun emitCaptureFlow(
        uiEvents: Observable<CaptureState>,
        task: IntroStep.IntroVideoStep,
        captureDataBundle: CaptureDataBundle
    ): Observable<SelfieIntroEvent> {
        // IdleEvent goes out first, and concat subscribes to capture results only after that, so
        // observers see idle before any capture outcome.
        return Observable.concat(
            Observable.just(SelfieIntroEvent.IdleEvent),
            mapCaptureResults(uiEvents).switchMap { runUploadFlow(task, uiEvents, it) }
        )
    }

    /**
     * Only Captured states whose result is a FaceUploadVideo pass through; any other capture
     * result type is dropped.
     */
    private fun mapCaptureResults(uiEvents: Observable<CaptureState>): Observable<CaptureEvent.FaceUploadVideo> {
        return uiEvents
            .filterIsInstance<CaptureState.Captured>()
            .map { it.captureResult }
            .filterIsInstance<CaptureEvent.FaceUploadVideo>()
    }

    private fun runUploadFlow(
        task: IntroStep.IntroVideoStep,
        uiEvents: Observable<CaptureState>,
        faceUploadVideo: CaptureEvent.FaceUploadVideo
    ): Observable<SelfieIntroEvent> {
        // The backstack watcher is merged in alongside result handling, so IdleEvent can be
        // emitted while the flow is still waiting for a confirmation result.
        return processRecordedVideo(uiEvents, faceUploadVideo, task.showVideoConfirmation)
            .switchMap { handleLivenessResult(task, it) }
            .mergeWith(mapBackstackChanges(uiEvents))
    }

    private fun processRecordedVideo(
        uiEvents: Observable<CaptureState>,
        faceUploadVideo: CaptureEvent.FaceUploadVideo,
        showRecordedVideo: Boolean,
    ): Observable<CaptureResultData> {
        // The preview screen is pushed on subscribe, before listening starts; each later
        // ResultReady is then unwrapped to its result.
        return Completable.fromAction { navigateToVideoPreview(faceUploadVideo, showRecordedVideo) }
            .andThen(
                uiEvents
                    .filterIsInstance<CaptureState.StepResult.ResultReady>()
                    .map { it.result }
            )
    }

    private fun handleLivenessResult(
        task: IntroStep.IntroVideoStep,
        result: CaptureResultData
    ): Observable<SelfieIntroEvent> {
        return when (result) {
            CaptureResultData.Confirmed -> {
                // Emits idle and then exits the screen; fromAction emits no item, so this stream
                // completes right after the idle event.
                Observable.concat(
                    Observable.just(SelfieIntroEvent.IdleEvent),
                    Observable.fromAction { navigator.exitCurrentScreen() }
                )
            }
            // Dismissals produce no event and complete at once.
            CaptureResultData.Dismissed.Closed, is CaptureResultData.Dismissed.Aborted -> {
                Observable.empty()
            }
            is CaptureResultData.Uploaded -> {
                // Because submission errors are swallowed, the flow still goes home and emits
                // completion even if the submit fails.
                submitUploadedArtifact(task, result.uploadResult)
                    .andThen(emitCompletion())
            }
        }
    }

    /**
     * onErrorComplete with a predicate that returns true turns any error into normal completion
     * after it has been logged.
     */
    private fun submitUploadedArtifact(task: IntroStep, uploadedArtifact: DocumentFile): Completable {
        return submitTaskCompletionUseCase.execute(task, uploadedArtifact.id)
            .onErrorComplete {
                Timber.e(it, "${StringLookup.lookup("19771")}$task${StringLookup.lookup("19772")}")
                true
            }
    }

    private fun emitCompletion(): Observable<SelfieIntroEvent> {
        // Navigation home happens before CompletedEvent is emitted, so subscribers receive
        // completion after the flow has already been closed.
        return Completable
            .fromAction { closeFlow() }
            .andThen(Observable.just(SelfieIntroEvent.CompletedEvent))
    }

    private fun closeFlow() {
        navigator.backToHome()
    }

    // Emits idle again once the video confirmation screen is back on top of the backstack.
    private fun mapBackstackChanges(uiEvents: Observable<CaptureState>): Observable<SelfieIntroEvent.IdleEvent> {
        // For an empty backstack, lastOrNull returns null and fails the type check, so no idle
        // event is emitted.
        return uiEvents
            .filterIsInstance<CaptureState.PendingBackstack>()
            .filter { it.backstackSnapshot.lastOrNull() is VideoConfirmationStep }
            .map { SelfieIntroEvent.IdleEvent }
    }

    private fun navigateToVideoPreview(
        faceUploadVideo: CaptureEvent.FaceUploadVideo,
        showRecordedVideo: Boolean
    ) {
        // showRecordedVideo comes from the task's showVideoConfirmation flag, and the challenges
        // are passed on unchanged from the captured video.
        navigator.forward(
            VideoConfirmationStep(
                videoPath = faceUploadVideo.videoPath,
                challenges = faceUploadVideo.livenessChallenges,
                showRecordedVideo = showRecordedVideo
            )
        )
    }

}
