package com.mobile.client.android.core.features.verification.flow.core.avc.core.state

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit

import app.client.mobile.core.shared.platform.util.CropRect
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment.AlignmentStateMapper
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment.CoarseAlignmentMapper
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.alignment.FaceAlignmentEvaluator
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.HeadTurnGuidanceViewModel
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util.MicAvailability
import com.app.platform.mobile.sdk.identity.verification.capture.sdk.face.sdk.liveness.alignment.AlignmentState
import com.app.sdk.flow.base.util.plusAssign
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.capture.hardware.CameraController
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.capture.record.viewmodel.ViewModelResult
import com.mobile.client.android.core.common.view.ViewSize
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.FaceAnalyzer
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.Result2
import com.quanenix.sdk.capture.core.ui.flow.face.core.analytics.FaceScreens
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore

/**
 * The recording screen's state. Before recording, each analysed frame places the face against the oval:
 * the visual feedback names size problems and an off-centre face, the spoken one also the direction;
 * a centred face starts the recording (after the screen's delay), a face that leaves the oval first
 * stops that. While recording, the face's yaw drives the head-turn guidance; both sides done finishes
 * the recording (after the screen's delay). A recording that loses the face for
 * [NO_FACE_TIMEOUT_MILLISECONDS] goes to the no-face screen, one that lasts [MAX_RECORDING_MILLISECONDS]
 * times out, one shorter than [MIN_RECORDING_MILLISECONDS] is too short; each drops its video.
 */
internal class RecordingStatus(
    private val audioEnabled: Boolean,
    private val ovalRect: ViewModelResult,
    private val faceDetector: FaceAnalyzer,
    private val cameraController: CameraController,
    private val headTurnGuidanceViewModel: HeadTurnGuidanceViewModel,
    private val faceAlignmentEvaluator: FaceAlignmentEvaluator,
    private val alignmentStateMapper: AlignmentStateMapper,
    private val coarseAlignmentMapper: CoarseAlignmentMapper,
    private val micAvailability: MicAvailability,
    private val analytics: AnalyticsStore,
    private val schedulers: SchedulerProvider,
) {

    sealed interface StatusUpdate {
        object Idle : StatusUpdate
        object Reset : StatusUpdate
        object RecordingStarting : StatusUpdate
        object Started : StatusUpdate
        object Finishing : StatusUpdate
        object Completed : StatusUpdate
        object FileReady : StatusUpdate

        sealed interface Alert : StatusUpdate {
            object RecordingTimeout : Alert
            object RecordingTooShort : Alert
            object MicNotAvailable : Alert
            object AudioConflict : Alert
            object NavigateToCaptureStep : Alert
        }
    }

    private val stateSubject = BehaviorSubject.createDefault<StatusUpdate>(StatusUpdate.Idle)
    private val feedbackSubject = PublishSubject.create<AlignmentState>()
    private val accessibilityFeedbackSubject = PublishSubject.create<AlignmentState>()

    /** The screen's state; the latest is replayed to a new observer. */
    val viewState: Observable<StatusUpdate> = stateSubject.hide()

    val faceAlignmentFeedback: Observable<AlignmentState> = feedbackSubject.distinctUntilChanged()

    val faceAlignmentFeedbackAccessibility: Observable<AlignmentState> = accessibilityFeedbackSubject.distinctUntilChanged()

    private val state: StatusUpdate
        get() = stateSubject.value!!

    private var oval: CropRect? = null
    private var recordingStartedAt = 0L
    private val faceResults = CompositeDisposable()
    private val recordingTimers = CompositeDisposable()
    private val noFaceTimer = CompositeDisposable()
    private val headTurn = CompositeDisposable()

    init {
        headTurn += headTurnGuidanceViewModel.headTurnCompleted.subscribe { onHeadTurnCompleted() }
    }

    fun trackScreenAnalyticsEvent() {
        analytics.track(FaceScreens.FaceScreenCamera)
    }

    /** The camera runs on a preview of [previewSize]: its frames' faces are judged from now on. */
    fun onCameraLifecycleStarted(previewSize: ViewSize) {
        initialize(previewSize)
        accessibilityFeedbackSubject.onNext(AlignmentState.Title)
        faceResults.clear()
        faceResults += faceDetector.resultObservable
            .observeOn(schedulers.ui)
            .subscribe(::onFaceResult)
    }

    /** Places the oval on a preview of [previewSize]. */
    fun initialize(previewSize: ViewSize) {
        oval = ovalRect.ovalRect(previewSize)
    }

    private fun onFaceResult(result: Result2) {
        when (result) {
            is Result2.Detected -> onFaceDetected(result)
            Result2.Idle -> onNoFace()
            is Result2.Failure -> Unit
        }
    }

    private fun onFaceDetected(face: Result2.Detected) {
        noFaceTimer.clear()
        val oval = oval ?: return
        when (state) {
            StatusUpdate.Idle, StatusUpdate.RecordingStarting -> {
                val alignment = faceAlignmentEvaluator.map(oval, face.faceRect, face.faceAngle, isRecording = false)
                val feedback = coarseAlignmentMapper.map(alignment)
                feedbackSubject.onNext(feedback)
                accessibilityFeedbackSubject.onNext(alignmentStateMapper.map(alignment))
                if (feedback == AlignmentState.Centered && state == StatusUpdate.Idle) {
                    update(StatusUpdate.RecordingStarting)
                } else if (feedback != AlignmentState.Centered && state == StatusUpdate.RecordingStarting) {
                    update(StatusUpdate.Idle)
                }
            }
            StatusUpdate.Started -> headTurnGuidanceViewModel.onFaceAngleChanged(face.faceAngle)
            else -> Unit
        }
    }

    private fun onNoFace() {
        when (state) {
            StatusUpdate.Idle, StatusUpdate.RecordingStarting -> {
                feedbackSubject.onNext(AlignmentState.NoFaceDetected)
                accessibilityFeedbackSubject.onNext(AlignmentState.NoFaceDetected)
                if (state == StatusUpdate.RecordingStarting) update(StatusUpdate.Idle)
            }
            StatusUpdate.Started -> if (noFaceTimer.size() == 0) {
                noFaceTimer += timer(NO_FACE_TIMEOUT_MILLISECONDS) { endRecording(StatusUpdate.Alert.NavigateToCaptureStep) }
            }
            else -> Unit
        }
    }

    /** Starts recording after [StatusUpdate.RecordingStarting], unless the microphone it needs is taken. */
    fun startRecordingHeadTurn() {
        if (state != StatusUpdate.RecordingStarting) return
        if (audioEnabled && !micAvailability.isMicAvailable()) {
            update(StatusUpdate.Alert.MicNotAvailable)
            return
        }
        cameraController.startRecording()
        recordingStartedAt = schedulers.timer.now(TimeUnit.MILLISECONDS)
        update(StatusUpdate.Started)
        recordingTimers += timer(MAX_RECORDING_MILLISECONDS) { endRecording(StatusUpdate.Alert.RecordingTimeout) }
    }

    private fun onHeadTurnCompleted() {
        if (state != StatusUpdate.Started) return
        stopTimers()
        update(StatusUpdate.Finishing)
    }

    /** Ends the recording after [StatusUpdate.Finishing]: it is kept, unless it is too short. */
    fun stopRecordingHeadTurn() {
        if (state != StatusUpdate.Finishing) return
        cameraController.stopRecording()
        if (schedulers.timer.now(TimeUnit.MILLISECONDS) - recordingStartedAt < MIN_RECORDING_MILLISECONDS) {
            cameraController.cancelRecording()
            update(StatusUpdate.Alert.RecordingTooShort)
        } else {
            update(StatusUpdate.Completed)
        }
    }

    /** Hands the kept recording on. */
    fun completeFlow() {
        if (state == StatusUpdate.Completed) update(StatusUpdate.FileReady)
    }

    fun isCompletedState(): Boolean = state == StatusUpdate.Completed || state == StatusUpdate.FileReady

    fun onRecordingTimeoutAlertDialogDismissed() = restart()

    fun onRecordingIsTooShortAlertDialogDismissed() = restart()

    fun onMicIsNotAvailableAlertDialogDismissed() = restart()

    fun onAudioConflictAlertDialogDismissed() = restart()

    /** The screen stops: a recording under way is dropped and the screen starts over when it is back. */
    fun onStop() {
        faceResults.clear()
        if (state == StatusUpdate.Started || state == StatusUpdate.Finishing) {
            stopTimers()
            cameraController.cancelRecording()
            restart()
        } else if (state == StatusUpdate.RecordingStarting) {
            restart()
        }
        cameraController.stop()
    }

    fun onDestroy() {
        stopTimers()
        faceResults.clear()
        headTurn.clear()
        cameraController.release()
    }

    private fun endRecording(outcome: StatusUpdate) {
        stopTimers()
        cameraController.cancelRecording()
        headTurnGuidanceViewModel.reset()
        update(outcome)
    }

    private fun restart() {
        headTurnGuidanceViewModel.reset()
        update(StatusUpdate.Reset)
        update(StatusUpdate.Idle)
    }

    private fun stopTimers() {
        recordingTimers.clear()
        noFaceTimer.clear()
    }

    private fun timer(milliseconds: Long, action: () -> Unit) =
        Completable.timer(milliseconds, TimeUnit.MILLISECONDS, schedulers.timer)
            .observeOn(schedulers.ui)
            .subscribe { action() }

    private fun update(statusUpdate: StatusUpdate) = stateSubject.onNext(statusUpdate)

    private companion object {
        const val MIN_RECORDING_MILLISECONDS = 3_000L
        const val MAX_RECORDING_MILLISECONDS = 20_000L
        const val NO_FACE_TIMEOUT_MILLISECONDS = 1_000L
    }
}
