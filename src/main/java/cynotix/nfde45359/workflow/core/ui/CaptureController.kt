/*
 * Runs a capture workflow as a feedback loop around a BehaviorSubject of state holders. Each
 * distinct task state goes to the poller, and each poll result becomes a new holder pushed back
 * into that subject on the ui scheduler. Step-specific subscriptions watch the state and hand each
 * new step, with the stream of UI events, to a matching processor. When a processor emits, a
 * Loading state is pushed, which sends the loop back to the poller. UI events enter through
 * dispatchUIEvent: a start event opens polling and the first one also navigates, while a finish
 * event stops polling. Outcomes the screen reacts to once go out through oneOffUiEvents, toolbar
 * configuration goes out through toolbarState, and close ends every subscription.
 */
package cynotix.nfde45359.workflow.core.ui

import javax.inject.Inject

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

import app.crypto.e5af144c2

import cynotix.nfde45359.workflow.core.factory.IntroStep
import cynotix.nfde45359.workflow.core.factory.WorkflowTask
import cynotix.nfde45359.workflow.core.factory.WorkflowPoller
import com.dallavex.workflow.core.workflow.model.CaptureEvent
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.PoaCompletion
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.MotionFlowProcessor
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.RetryTaskProcessor
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.SelfieIntroTaskHandler
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.BackstackPresenter
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.CaptureDocumentPresenter
import com.sdk.workflow.core.ui.state.CaptureState
import com.sdk.workflow.core.ui.state.CaptureStateHolder
import com.sdk.workflow.core.ui.state.ToolbarConfig
import com.sdk.workflow.core.ui.state.ScanState
import com.sdk.workflow.core.ui.state.WorkflowState
import com.lorverel.workflow.internal.ui.model.filterStates
import cynotix.nfde45359.core.ErrorTypes
import com.app.sdk.flow.base.util.plusAssign
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import timber.log.Timber
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcComponentHost
import com.app.mobile.sdk.capture.core.di.ViewModelScope
import com.sdk.android.core.network.remote.network.ThrowableErrorMapper

/**
 * Every constructor parameter except the mapper is used only while the object is built, inside
 * property initializers and the init block, and none of them is kept as a field.
 */
@ViewModelScope
internal class CaptureController @Inject constructor(
    workflowPoller: WorkflowPoller,
    schedulersProvider: SchedulerProvider,
    navigator: Navigator2,
    backstackEventsProcessor: BackstackPresenter,
    displayFaceCaptureFlowProcessor: SelfieIntroTaskHandler,
    displayMotionFlowProcessor: MotionFlowProcessor,
    displayDocumentCaptureFlowProcessor: CaptureDocumentPresenter,
    retryTaskProcessor: RetryTaskProcessor,
    poaFlowProcessor: PoaCompletion,
    private val workflowHttpExceptionMapper: ThrowableErrorMapper,
) : AutoCloseable {

    /**
     * Holds every subscription this class makes, so close can dispose them together.
     */
    private val disposable = CompositeDisposable()

    /**
     * Starts with a default holder so subscribers get a value at once. The poll chain and
     * emitIdleState write to it, and every step subscription reads it. Because it is internal,
     * other code in the module can also read or push states.
     */
    internal val stateSubject = BehaviorSubject.createDefault(CaptureStateHolder())

    /**
     * The default ToolbarConfig gives toolbarState observers a value before the backstack
     * processor emits anything.
     */
    private val toolbarStateSubject = BehaviorSubject.createDefault(ToolbarConfig())

    // Shared between everything dealing wih UI events ( processors and orchestrator )
    private val uiEventsSubject = PublishSubject.create<CaptureState>()

    // One time off Ui events
    private val oneOffUiEventsSubject = PublishSubject.create<ScanState>()

    /**
     * Polls once per distinct task state. distinctUntilChanged drops repeats of the same state,
     * and switchMap drops a running poll as soon as the state changes. The back-press transformer
     * gates the whole chain on start and finish UI events, so nothing is polled before the first
     * Started is dispatched. share lets later subscribers use the one upstream subscription.
     */
    private val orchestrationPollerObservable = stateSubject
        .map(CaptureStateHolder::currentTaskState)
        .distinctUntilChanged()
        .switchMap(workflowPoller::poll)
        .compose(transformBackPress<WorkflowTask>())
        .share()

    /**
     * This subscribes during construction, before the init block runs, because Kotlin runs
     * property initializers and init blocks in declaration order. An EmptyTask result becomes
     * Ready, which the Ready subscription in init turns into the result code. An error ends this
     * chain: it is reported once as a failure event, and no further polling happens.
     */
    private val orchestrationStateObservable = orchestrationPollerObservable
        .map(::mapPollResult)
        .also { polledState ->
            disposable += polledState
                .observeOn(schedulersProvider.ui)
                .subscribe(stateSubject::onNext, ::emitMappedHttpError)
        }

    /**
     * hide exposes only the Observable side, so callers cannot push configs.
     */
    val toolbarState: Observable<ToolbarConfig> = toolbarStateSubject.hide()
    /**
     * Backed by a PublishSubject, so events emitted while nothing observes are dropped and not
     * replayed.
     */
    val oneOffUiEvents: Observable<ScanState> = oneOffUiEventsSubject.hide()

    /**
     * Each step subscription below keeps one IntroStep subtype and drops equal consecutive steps,
     * so a replayed state does not restart its processor. Its switchMap means a new step disposes
     * the previous processor run. subscribeOn only moves the subscription, because subjects emit
     * on whichever thread calls onNext. Results are observed on the ui scheduler. An error in any
     * of them is only logged and ends that subscription. The ErrorStep subscription has no
     * distinctUntilChanged.
     */
    init {
        // Backstack events
        disposable += uiEventsSubject
            .hide()
            .run(backstackEventsProcessor::process)
            .subscribeOn(schedulersProvider.computation)
            .observeOn(schedulersProvider.ui)
            .subscribe(toolbarStateSubject::onNext, ::handleToolbarError)

        // Poa Flow
        disposable += stateSubject
            .filterStates()
            .filter { state -> state is IntroStep.DoneStep }
            .cast(IntroStep.DoneStep::class.java)
            .distinctUntilChanged()
            .switchMap { input: IntroStep.DoneStep -> createPoaFlow(poaFlowProcessor, input) }
            .subscribeOn(schedulersProvider.computation)
            .observeOn(schedulersProvider.ui)
            .subscribe(::dispatchIdleStateEvent, ::handlePoaFlowError)

        // Liveness Flow
        disposable += stateSubject
            .filterStates()
            .filter(::isTerminalState)
            .distinctUntilChanged()
            .switchMap { input -> createFaceCaptureFlow(displayFaceCaptureFlowProcessor, input) }
            .subscribeOn(schedulersProvider.computation)
            .observeOn(schedulersProvider.ui)
            .subscribe(::handleFaceCaptureOutcome, ::handleFaceFlowError)

        // Motion Flow
        disposable += stateSubject
            .filterStates()
            .filter { state -> state is IntroStep.ApplicantStep }
            .cast(IntroStep.ApplicantStep::class.java)
            .distinctUntilChanged()
            .switchMap { input -> createMotionFlow(displayMotionFlowProcessor, input) }
            .subscribeOn(schedulersProvider.computation)
            .observeOn(schedulersProvider.ui)
            .subscribe(::dispatchIdleStateEvent, ::handleMotionFlowError)

        // Document Capture Flow
        disposable += stateSubject
            .filterStates()
            .filter { state -> state is IntroStep.NfcSupportStep }
            .cast(IntroStep.NfcSupportStep::class.java)
            .distinctUntilChanged()
            .switchMap { input -> createDocumentCaptureFlow(displayDocumentCaptureFlowProcessor, input) }
            .subscribeOn(schedulersProvider.computation)
            .observeOn(schedulersProvider.ui)
            .subscribe(::dispatchDocumentCaptureOutcome, ::handleDocumentFlowError)

        // Retry Flow
        disposable += stateSubject
            .filterStates()
            .filter { state -> state is IntroStep.PromptStep }
            .cast(IntroStep.PromptStep::class.java)
            .distinctUntilChanged()
            .switchMap { input -> createRetryObservable(retryTaskProcessor, input) }
            .subscribeOn(schedulersProvider.computation)
            .observeOn(schedulersProvider.ui)
            .subscribe(::dispatchIdleStateEvent, ::handleRetryError)

        // Go back to the root and open the start screen on the first start event
        disposable += uiEventsSubject
            .filter { event -> event is CaptureState.Started }
            .cast(CaptureState.Started::class.java)
            .take(1)
            .subscribe {
                // Returning to the root first puts the welcome step directly above the root. The
                // take(1) above means later start events skip this navigation but still restart
                // polling.
                navigator.backToRoot()
                navigator.forward(WelcomeStepFlow)
            }

        // Flow finished
        disposable += stateSubject
            .map(CaptureStateHolder::currentTaskState)
            .filter { state -> state is WorkflowState.Ready }
            .cast(WorkflowState.Ready::class.java)
            .take(1)
            .subscribe(::emitResultCode, ::logStateError)

        // Task errors
        disposable += stateSubject
            .filterStates()
            .filter { state -> state is IntroStep.ErrorStep }
            .cast(IntroStep.ErrorStep::class.java)
            .subscribe(::emitTaskError, ::handleStateError)

        // These event subscriptions have no observeOn, so they run on the thread that called
        // dispatchUIEvent.
        disposable += uiEventsSubject
            .filter { event -> event is CaptureState.Captured }
            .cast(CaptureState.Captured::class.java)
            .map(CaptureState.Captured::captureResult)
            .filter { value -> value is CaptureEvent.Failed }
            .cast(CaptureEvent.Failed::class.java)
            .subscribe(::emitUnknownErrorEvent, ::logEventError)

        // SessionResult captures are mapped to a failure event by emitErrorResult.
        disposable += uiEventsSubject
            .filter { event -> event is CaptureState.Captured }
            .cast(CaptureState.Captured::class.java)
            .map(CaptureState.Captured::captureResult)
            .filter { value -> value is CaptureEvent.SessionResult }
            .cast(CaptureEvent.SessionResult::class.java)
            .subscribe(::handleErrorResult, ::logResultEventError)

        // The failure's message is carried into a HostError and sent as a one-off failure event.
        disposable += uiEventsSubject
            .filter { event -> event is CaptureState.StepResult.AvcHostStepResult }
            .cast(CaptureState.StepResult.AvcHostStepResult::class.java)
            .map(CaptureState.StepResult.AvcHostStepResult::avcHostResult)
            .filter { value -> value is AvcComponentHost.AvcHostResult.Failure }
            .cast(AvcComponentHost.AvcHostResult.Failure::class.java)
            .subscribe(::emitErrorMessage, ::handleAvcHostError)
    }

    /**
     * The subjects stay open after disposal, so dispatchUIEvent still accepts events but nothing
     * reacts to them.
     */
    override fun close() {
        disposable.dispose()
    }

    /**
     * Feeds the shared stream read by the poll gate, navigation, toolbar mapping, error mapping
     * and every processor. As with any RxJava Subject, calls must not overlap from several
     * threads.
     */
    fun dispatchUIEvent(uiEvent: CaptureState) {
        uiEventsSubject.onNext(uiEvent)
    }

    /**
     * Loading differs from a Running state, so the poll chain's distinctUntilChanged lets it
     * through and a fresh poll starts; this is how a finished step advances the workflow. If the
     * state is already Loading, the repeat is dropped.
     */
    private fun emitIdleState() {
        stateSubject.onNext(CaptureStateHolder(WorkflowState.Loading))
    }

    /**
     * Selects the steps that start the face capture flow, IntroVideoStep and IntroOnlyStep; every
     * other IntroStep gives false.
     */
    private fun isTerminalState(state: IntroStep): Boolean {
        return state is IntroStep.IntroVideoStep || state is IntroStep.IntroOnlyStep
    }

    /**
     * EmptyTask maps to Ready, which ends the workflow. Any other task is wrapped in Running and
     * fed back into polling.
     */
    private fun mapPollResult(task: WorkflowTask): CaptureStateHolder {
        return if (task is WorkflowTask.EmptyTask) {
            CaptureStateHolder(WorkflowState.Ready)
        } else {
            CaptureStateHolder(WorkflowState.Running(task))
        }
    }

    /**
     * An adapter that lets Unit-emitting processors be subscribed by method reference. Every
     * emission, not only completion, pushes a Loading state.
     */
    private fun dispatchIdleStateEvent(event: Unit) {
        emitIdleState()
    }

    private fun emitErrorMessage(errorMessage: AvcComponentHost.AvcHostResult.Failure) {
        val failedResult = ScanState.Result.Failure(ErrorTypes.HostError(errorMessage.message))
        oneOffUiEventsSubject.onNext(failedResult)
    }

    private fun emitUnknownErrorEvent(errorResult: CaptureEvent.Failed) {
        val mappedThrowable = ErrorTypes.FailureError(e5af144c2.o674f5fb7("19341"))
        val result = ScanState.Result.Failure(mappedThrowable)
        oneOffUiEventsSubject.onNext(result)
    }

    private fun handleErrorResult(uiEvent: CaptureEvent.SessionResult) {
        emitErrorResult(uiEvent)
    }

    /**
     * The when covers all three SessionResult kinds. Error keeps its message, and Exited uses a
     * fixed message. CaptureFailure uses the exception message, or a fixed message when that is
     * null. Every branch yields a Failure, so an exited session is reported as a failure, not as a
     * cancel.
     */
    private fun emitErrorResult(errorResult: CaptureEvent.SessionResult) {
        val result = when (errorResult) {
            is CaptureEvent.SessionResult.Error -> ScanState.Result.Failure(ErrorTypes.ResultError(errorResult.message))
            CaptureEvent.SessionResult.Exited -> ScanState.Result.Failure(ErrorTypes.GenericError(e5af144c2.o674f5fb7("19371")))
            is CaptureEvent.SessionResult.CaptureFailure -> ScanState.Result.Failure(
                ErrorTypes.ExceptionError(errorResult.exception.message ?: e5af144c2.o674f5fb7("19372")),
            )
        }
        oneOffUiEventsSubject.onNext(result)
    }

    /**
     * Only CompletedEvent advances the workflow. StartedEvent is reported as ScanState.Idle and
     * IdleEvent as ScanState.Cancelled, and neither one changes stateSubject.
     */
    private fun handleFaceCaptureOutcome(event: SelfieIntroTaskHandler.SelfieIntroEvent) {
        when (event) {
            SelfieIntroTaskHandler.SelfieIntroEvent.CompletedEvent -> emitIdleState()
            SelfieIntroTaskHandler.SelfieIntroEvent.StartedEvent -> oneOffUiEventsSubject.onNext(ScanState.Idle)
            SelfieIntroTaskHandler.SelfieIntroEvent.IdleEvent -> oneOffUiEventsSubject.onNext(ScanState.Cancelled)
        }
    }

    /**
     * CaptureDone advances the workflow. CaptureReadyState asks the screen for an NFC read and
     * passes its five fields through unchanged.
     */
    private fun handleDocumentCaptureOutcome(state: CaptureDocumentPresenter.CaptureState) {
        when (state) {
            CaptureDocumentPresenter.CaptureState.CaptureDone -> emitIdleState()

            is CaptureDocumentPresenter.CaptureState.CaptureReadyState -> oneOffUiEventsSubject.onNext(
                ScanState.NfcRequest(
                    state.documentType,
                    state.countrySelection,
                    state.docSide,
                    state.documentFormat,
                    state.nfcArguments,
                ),
            )
        }
    }

    private fun dispatchDocumentCaptureOutcome(event: CaptureDocumentPresenter.CaptureState) {
        handleDocumentCaptureOutcome(event)
    }

    private fun handleMotionFlowError(error: Throwable) {
        logMotionFlowError(error)
    }

    private fun handleAvcHostError(error: Throwable) {
        logAvcHostError(error)
    }

    private fun handlePoaFlowError(error: Throwable) {
        logPoaFlowError(error)
    }

    private fun handleFaceFlowError(error: Throwable) {
        logFaceFlowError(error)
    }

    /**
     * The message joins a fixed prefix with the task name, and the reason travels as a separate
     * value. Because the subscription has no distinctUntilChanged, the same ErrorStep pushed twice
     * yields two failure events.
     */
    private fun emitTaskError(task: IntroStep.ErrorStep) {
        oneOffUiEventsSubject.onNext(
            ScanState.Result.Failure(
                ErrorTypes.TaskError(
                    e5af144c2.o674f5fb7("19337") + task.taskName,
                    task.reason,
                ),
            ),
        )
    }

    /**
     * Reached at most once because of take(1) on the Ready subscription; in this class only
     * mapPollResult produces Ready.
     */
    private fun emitResultCode(state: WorkflowState.Ready) {
        oneOffUiEventsSubject.onNext(ScanState.Result.Code(-1))
    }

    private fun handleDocumentFlowError(error: Throwable) {
        logDocumentFlowError(error)
    }

    private fun handleToolbarError(error: Throwable) {
        logToolbarError(error)
    }

    /**
     * Handles the terminal error of the polling chain: it logs the error, converts it with the
     * injected mapper and emits one failure event.
     */
    private fun emitMappedHttpError(error: Throwable) {
        Timber.Forest.e(error, e5af144c2.o674f5fb7("19373"))
        val mappedError = workflowHttpExceptionMapper.map(error)
        val result = ScanState.Result.Failure(mappedError)
        oneOffUiEventsSubject.onNext(result)
    }

    private fun logEventError(error: Throwable) {
        Timber.Forest.e(error, e5af144c2.o674f5fb7("19342"))
    }

    private fun logResultEventError(error: Throwable) {
        Timber.Forest.e(error, e5af144c2.o674f5fb7("19344"))
    }

    private fun logAvcHostError(error: Throwable) {
        Timber.Forest.e(error, e5af144c2.o674f5fb7("19352"))
    }

    private fun logMotionFlowError(error: Throwable) {
        Timber.Forest.e(error, e5af144c2.o674f5fb7("19330"))
    }

    private fun logPoaFlowError(error: Throwable) {
        Timber.Forest.e(error, e5af144c2.o674f5fb7("19319"))
    }

    private fun logDocumentFlowError(error: Throwable) {
        Timber.Forest.e(error, e5af144c2.o674f5fb7("19353"))
    }

    private fun logStateError(error: Throwable) {
        Timber.Forest.e(error, e5af144c2.o674f5fb7("19335"))
    }

    private fun logTaskStateError(error: Throwable) {
        Timber.Forest.e(error, e5af144c2.o674f5fb7("19338"))
    }

    // The throwable is passed as a format argument here
    private fun logFaceFlowError(error: Throwable) {
        Timber.Forest.e(e5af144c2.o674f5fb7("19324"), error)
    }

    private fun logToolbarError(error: Throwable) {
        Timber.Forest.e(error, e5af144c2.o674f5fb7("19334"))
    }

    private fun logRetryError(error: Throwable) {
        Timber.Forest.e(error, e5af144c2.o674f5fb7("19359"))
    }

    private fun handleStateError(error: Throwable) {
        logTaskStateError(error)
    }

    private fun handleRetryError(error: Throwable) {
        logRetryError(error)
    }

    /**
     * The create and build methods only forward their arguments. Each build call hands a processor
     * its step plus the UI event stream. The init switchMap subscribes to the returned Observable
     * and disposes it when a new step arrives.
     */
    private fun createPoaFlow(processor: PoaCompletion, task: IntroStep.DoneStep): Observable<Unit> {
        return buildPoaFlow(processor, task)
    }

    private fun createDocumentCaptureFlow(
        processor: CaptureDocumentPresenter,
        task: IntroStep.NfcSupportStep,
    ): Observable<CaptureDocumentPresenter.CaptureState> {
        return buildDocumentCaptureFlow(processor, task)
    }

    private fun createFaceCaptureFlow(
        processor: SelfieIntroTaskHandler,
        task: IntroStep,
    ): Observable<SelfieIntroTaskHandler.SelfieIntroEvent> {
        return buildFaceCaptureFlow(processor, task)
    }

    private fun createMotionFlow(processor: MotionFlowProcessor, task: IntroStep.ApplicantStep): Observable<Unit> {
        return buildMotionFlow(processor, task)
    }

    private fun createRetryObservable(processor: RetryTaskProcessor, task: IntroStep.PromptStep): Observable<Unit> {
        return buildRetryObservable(processor, task)
    }

    private fun buildPoaFlow(processor: PoaCompletion, task: IntroStep.DoneStep): Observable<Unit> {
        return processor.process(task, uiEventsSubject.hide())
    }

    private fun buildFaceCaptureFlow(
        processor: SelfieIntroTaskHandler,
        task: IntroStep,
    ): Observable<SelfieIntroTaskHandler.SelfieIntroEvent> {
        // Unlike the other builders, this one passes the subject without hide().
        return processor.process(task, uiEventsSubject)
    }

    private fun buildMotionFlow(processor: MotionFlowProcessor, task: IntroStep.ApplicantStep): Observable<Unit> {
        return processor.process(task, uiEventsSubject.hide())
    }

    private fun buildDocumentCaptureFlow(
        processor: CaptureDocumentPresenter,
        task: IntroStep.NfcSupportStep,
    ): Observable<CaptureDocumentPresenter.CaptureState> {
        return processor.process(task, uiEventsSubject.hide().filter { value -> value is CaptureState }.cast(CaptureState::class.java))
    }

    private fun buildRetryObservable(processor: RetryTaskProcessor, task: IntroStep.PromptStep): Observable<Unit> {
        return processor.process(task, uiEventsSubject.hide())
    }

    /**
     * Wraps createBackPressObservable so the poll chain can apply it with compose.
     */
    private fun <T : Any> transformBackPress(): ObservableTransformer<T, T> {
        return ObservableTransformer { sourceObservable -> createBackPressObservable(sourceObservable) }
    }

    // Each start event restarts the source, which then runs until a finish event arrives
    private fun <T : Any> createBackPressObservable(sourceObservable: Observable<T>): ObservableSource<T> {
        // Each new subscription to the source makes stateSubject replay its latest holder, and
        // distinctUntilChanged starts with no history. So after Started, Running(A) is polled,
        // Finished stops it, and a second Started polls Running(A) again.
        return uiEventsSubject
            .filter { event -> event is CaptureState.Started }
            .cast(CaptureState.Started::class.java)
            .switchMap {
                // takeUntil disposes the source on the first Finished. A Started that arrives
                // while the source is running also replaces the source, through switchMap.
                sourceObservable.takeUntil(
                    uiEventsSubject
                        .filter { event -> event is CaptureState.Finished }
                        .cast(CaptureState.Finished::class.java),
                )
            }
    }
}
