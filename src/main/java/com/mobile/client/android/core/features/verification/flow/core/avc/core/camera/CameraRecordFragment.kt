/*
 * Runs the selfie video recording screen. It takes its dependencies from the parent host's
 * component, finds a selfie camera and sizes the preview, then starts the camera once the preview
 * reports it is ready. A recording-status view model, built per view, emits view states, visual
 * alignment feedback and accessibility feedback; onStart subscribes to these streams. Each state
 * becomes visibility changes, timers, haptics, spoken announcements, alert dialogs or navigation
 * through the host view model. Timer callbacks call back into the view model to start recording,
 * stop it and complete the flow, and onStop cancels timers, dialogs and subscriptions so the next
 * onStart begins clean.
 */
package com.mobile.client.android.core.features.verification.flow.core.avc.core.camera

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.dallavex.android.sdk.capture.R
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.ActiveVideoCaptureBinding
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.capture.hardware.CameraController
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.Result2
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.CameraUseCase
import com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.view.PreviewView2
import com.mobile.client.android.core.features.verification.flow.core.avc.core.camera.view.FaceRectDebuggingView
import com.app.mobile.client.core.feature.ui.screen.core.platform.core.util.TimerRunner
import com.mobile.client.android.core.features.verification.flow.core.avc.core.state.RecordingStatus
import com.mobile.client.android.core.features.verification.flow.core.avc.core.state.RecordingStatusViewModels
import com.app.platform.mobile.sdk.identity.verification.capture.sdk.face.sdk.liveness.alignment.AlignmentState
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.HeadTurnGuidanceViewModel
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcComponentHost
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcHostViewModel
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.CaptureStepDestination
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.FileViewScreen
import com.app.client.android.common.core.accessibility.AnnouncementService as AccessibilityAnnouncer
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.app.sdk.flow.base.util.LifecycleAlertDialog
import com.app.sdk.flow.base.util.fadeIn
import com.app.sdk.flow.base.util.fadeOut
import com.app.sdk.flow.base.util.plusAssign
import com.app.sdk.flow.base.util.setGone
import com.app.sdk.flow.base.util.setVisible
import com.app.platform.sdk.module.feature.objects.HapticFeedback
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import app.crypto.StringDecoder

/**
 * Must be placed inside a parent fragment that implements AvcComponentHost, because onAttach casts
 * parentFragment to it and shares the host view model through it.
 */
internal class CameraRecordFragment :
    Fragment(R.layout.onfido_fragment_active_video_capture) {

    companion object {
        /**
         * Pause between the RecordingStarting state and the call to startRecordingHeadTurn.
         */
        private const val DELAY_START_RECORDING_MILLISECONDS = 1_000L
        /**
         * Pause after Completed before completeFlow is called, while the completed view stays on
         * screen.
         */
        private const val DELAY_FLOW_COMPLETED_MILLISECONDS = 2_000L
        /**
         * Pause between Finishing and stopRecordingHeadTurn; unlike the other two delays it is not
         * private.
         */
        const val DELAY_FINISH_RECORDING_MILLISECONDS = 1_000L

        fun createInstance(): CameraRecordFragment {
            return CameraRecordFragment()
        }
    }

    /**
     * Scoped to the parent fragment, so audioEnabled, the camera-error handler and the navigator
     * come from the host rather than from this fragment; requireParentFragment throws if there is
     * no parent.
     */
    private val avcHostViewModel: AvcHostViewModel by viewModels(ownerProducer = ::requireParentFragment)

    @Inject
    lateinit var hapticFeedback: HapticFeedback

    @Inject
    lateinit var cameraController: CameraController

    @Inject
    lateinit var announcementService: AccessibilityAnnouncer

    @Inject
    lateinit var headTurnGuidanceViewModel: HeadTurnGuidanceViewModel

    @Inject
    lateinit var viewModelFactory: RecordingStatusViewModels.ViewModelFactory

    /**
     * Kept in its own field so Reset and Idle can cancel a pending recording start without
     * touching delayTimer.
     */
    @Inject
    lateinit var delayStartRecordingTimer: TimerRunner

    /**
     * Drives both the Finishing-to-stop delay and the Completed-to-flow-complete delay.
     */
    @Inject
    lateinit var delayTimer: TimerRunner

    @Inject
    lateinit var analytics: AnalyticsStore

    /**
     * Only supplies the preview surface size passed to the preview view during camera lookup.
     */
    @Inject
    lateinit var surfaceSizeProvider: CameraUseCase

    @Inject
    lateinit var schedulersProvider: SchedulerProvider

    /**
     * Assigned in onViewCreated, so onStart, onStop and onDestroy rely on the view having been
     * created first.
     */
    lateinit var viewModel: RecordingStatus

    /**
     * Holds the two or three stream subscriptions made in onStart; onStop clears it rather than
     * disposing it, so the same container accepts new subscriptions on the next onStart.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Non-null only between onViewCreated and onDestroyView; the binding getter below throws
     * outside that window.
     */
    private var _binding: ActiveVideoCaptureBinding? = null
    private val lifecycleAwareDialog = LifecycleAlertDialog(this)
    /**
     * Spoken text for every alignment state, including Title and the four direction states that
     * the on-screen label ignores; a state missing from the map would simply not be announced.
     */
    private val accessibilityAnnouncementMap: Map<AlignmentState, Int> = mapOf(
        AlignmentState.Title to R.string.onfido_avc_face_alignment_title_accessibility,
        AlignmentState.Left to R.string.onfido_avc_face_alignment_feedback_move_left_accessibility,
        AlignmentState.Right to R.string.onfido_avc_face_alignment_feedback_move_right_accessibility,
        AlignmentState.Down to R.string.onfido_avc_face_alignment_feedback_move_down_accessibility,
        AlignmentState.Up to R.string.onfido_avc_face_alignment_feedback_move_up_accessibility,
        AlignmentState.TooBig to R.string.onfido_avc_face_alignment_feedback_move_back_accessibility,
        AlignmentState.TooSmall to R.string.onfido_avc_face_alignment_feedback_move_closer_accessibility,
        AlignmentState.NoFaceDetected to R.string.onfido_avc_face_alignment_feedback_no_face_detected_accessibility,
        AlignmentState.Centered to R.string.onfido_avc_face_alignment_feedback_face_aligned_accessibility,
        AlignmentState.Unknown to R.string.onfido_avc_face_alignment_feedback_face_misaligned_accessibility,
    )

    /**
     * Injection happens here so every lateinit field is set before onViewCreated uses it; the
     * component is created with the host view model's flag, so that flag must be known at attach
     * time.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        (parentFragment as AvcComponentHost).avcComponent
            .activeVideoCaptureFragmentComponentFactory()
            .create(shouldUseMLKit = avcHostViewModel.shouldUseMLKit)
            .inject(this)
    }

    /**
     * Order matters: the binding must exist before the view model is built with the host's audio
     * setting, and both must exist before the toolbar, guidance view and camera lookup use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = ActiveVideoCaptureBinding.bind(view)
        viewModel = viewModelFactory.create(
            audioEnabled = avcHostViewModel.audioEnabled
        )

        setupToolbar()

        binding.headTurnGuidanceView.initialize(
            headTurnGuidanceViewModel,
            hapticFeedback,
            announcementService
        )

        // On success the preview view is initialized with the provided surface size and calls
        // initializePreview when ready; lookup failures go straight to the host's camera-error
        // handler.
        cameraController.findSelfieCamera(
            findPreviewSize = {
                binding.previewView.initialize(
                    previewSurfaceSize = surfaceSizeProvider.getPreviewSize(),
                    onReady = ::initializePreview
                )
            },
            onErrorAction = avcHostViewModel::onCameraError
        )

        // Runs on every view creation, so recreating the view records the screen event again.
        viewModel.trackScreenAnalyticsEvent()
    }

    override fun onStart() {
        super.onStart()
        // Passes initializePreview again so the camera is set up afresh each time the fragment
        // returns to the started state.
        binding.previewView.onStart(::initializePreview)
        observeViewState()
        observeFaceAlignmentFeedback()
        // The accessibility-only subscription and the frame announcement happen only when the
        // announcement service reports it is enabled at start time.
        if (isAccessibilityEnabled()) {
            announceCaptureFrame()
            observeFaceAlignmentAccessibility()
        }
        onStartFinished()
    }

    private fun onStartFinished() {
    }

    /**
     * Dialog dismissal, timer cancellation and subscription clearing keep callbacks from firing
     * into a stopped screen, for example a delayed startRecordingHeadTurn after the user leaves.
     */
    override fun onStop() {
        super.onStop()
        lifecycleAwareDialog.dismiss()
        hideFeedbackLabel()
        delayStartRecordingTimer.cancel()
        delayTimer.cancel()
        compositeDisposable.clear()
        binding.headTurnGuidanceView.onStop()
        viewModel.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs even when no view was ever created, in which case the lateinit viewModel is not yet
        // assigned.
        viewModel.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Hides the activity's current action bar, then installs this screen's toolbar as the support
     * action bar and sets its title.
     */
    private fun setupToolbar() {
        (requireActivity() as AppCompatActivity).apply {
            supportActionBar?.hide()
            setSupportActionBar(binding.avcCaptureToolbar)
            supportActionBar?.title = StringDecoder.decode("9165")
        }
    }

    /**
     * Queues startCamera on the preview's UI thread instead of running it directly inside the
     * ready callback.
     */
    private fun initializePreview() {
        val previewView = binding.previewView
        previewView.post { startCamera(previewView) }
    }

    private fun startCamera(previewView: PreviewView2) {
        // Skipped once the view model reports a completed state, so returning to a finished screen
        // does not reopen the camera.
        if (!viewModel.isCompletedState()) {
            cameraController.initialize(
                previewView = previewView,
                audioEnabled = avcHostViewModel.audioEnabled,
                onCameraLifecycleStarted = viewModel::onCameraLifecycleStarted,
                onError = avcHostViewModel::onCameraError
            )
        }
    }

    private fun showTooFastAlert(action: () -> Unit) {
        showAlertDialog(
            titleResId = R.string.onfido_avc_face_capture_alert_too_fast_title,
            messageResId = R.string.onfido_avc_face_capture_alert_too_fast_body,
            positiveButtonResId = R.string.onfido_avc_face_capture_alert_too_fast_button_primary,
            positiveButtonAction = action,
        )
    }

    private fun showTimeoutAlert(action: () -> Unit) {
        showAlertDialog(
            titleResId = R.string.onfido_avc_face_capture_alert_timeout_title,
            messageResId = R.string.onfido_avc_face_capture_alert_timeout_body,
            positiveButtonResId = R.string.onfido_avc_face_capture_alert_timeout_button_primary,
            positiveButtonAction = action,
        )
    }

    /**
     * Example: TooBig shows the move-back text, Centered fades the label out, and Left, Right, Up,
     * Down or Title return early and leave the current label as it is.
     */
    private fun showFaceFeedback(feedback: AlignmentState) {
        val feedbackResId = when {
            feedback == AlignmentState.TooBig -> R.string.onfido_avc_face_alignment_feedback_move_back
            feedback == AlignmentState.TooSmall -> R.string.onfido_avc_face_alignment_feedback_move_closer
            feedback == AlignmentState.Unknown -> R.string.onfido_avc_face_alignment_feedback_not_centered
            feedback == AlignmentState.NoFaceDetected -> R.string.onfido_avc_face_alignment_feedback_no_face_detected
            feedback == AlignmentState.Centered -> {
                hideFeedbackLabel()
                return
            }
            else -> return
        }

        showFeedbackText(feedbackResId)
    }

    private fun announceFaceFeedback(feedback: AlignmentState) {
        // States without an entry in the map return here silently.
        val accessibilityResId = accessibilityAnnouncementMap[feedback] ?: return
        announcementService.announceStringAsync(accessibilityResId)
    }

    private fun isAccessibilityEnabled() = announcementService.isEnabled

    /**
     * Alert subtypes not listed below do nothing. NavigateToCaptureStep navigates without showing
     * a dialog, and each dialog's button reports its dismissal back to the view model.
     */
    private fun showAlertForState(state: RecordingStatus.StatusUpdate.Alert) {
        when {
            state == RecordingStatus.StatusUpdate.Alert.RecordingTimeout -> {
                showTimeoutAlert {
                    viewModel.onRecordingTimeoutAlertDialogDismissed()
                }
            }

            state == RecordingStatus.StatusUpdate.Alert.RecordingTooShort -> {
                // Only the too-short case adds an error haptic, played on the completed view,
                // before its dialog.
                hapticFeedback.performError(binding.headTurnCompletedView)
                showTooFastAlert { viewModel.onRecordingIsTooShortAlertDialogDismissed() }
            }

            state == RecordingStatus.StatusUpdate.Alert.MicNotAvailable -> {
                showAlertDialog(
                    titleResId = R.string.onfido_avc_face_capture_alert_mic_conflict_title,
                    messageResId = R.string.onfido_avc_face_capture_alert_mic_conflict_body,
                    positiveButtonResId = R.string.onfido_avc_face_capture_alert_mic_conflict_button_primary,
                    positiveButtonAction = { viewModel.onMicIsNotAvailableAlertDialogDismissed() },
                )
            }

            state == RecordingStatus.StatusUpdate.Alert.AudioConflict -> {
                showAlertDialog(
                    titleResId = R.string.onfido_avc_face_capture_alert_audio_conflict_title,
                    messageResId = R.string.onfido_avc_face_capture_alert_audio_conflict_body,
                    positiveButtonResId = R.string.onfido_avc_face_capture_alert_audio_conflict_button_primary,
                    positiveButtonAction = { viewModel.onAudioConflictAlertDialogDismissed() },
                )
            }

            state == RecordingStatus.StatusUpdate.Alert.NavigateToCaptureStep -> {
                avcHostViewModel.navigator.replace(CaptureStepDestination)
            }
        }
    }

    private fun hideFeedbackLabel() = binding.feedbackLabelView.fadeOut()

    private fun updateFaceDebugViewFor(update: Result2.Detected) {
        val faceRectDebuggingView = binding.faceRectDebuggingView
        faceRectDebuggingView.post {
            drawFaceRects(faceRectDebuggingView, update)
        }

        binding.faceYawAngleDebuggingView.text = update.faceAngle.toString()
    }

    private fun observeViewState() {
        compositeDisposable += viewModel.viewState
            .subscribe(::applyViewState)
    }

    private fun drawFaceRects(
        recordingSession: FaceRectDebuggingView,
        update: Result2.Detected
    ) {
        recordingSession.drawRects(update.faceLandmarks + update.faceRect)
    }

    /**
     * Example flow: Finishing at 0 ms calls stopRecordingHeadTurn at 1000 ms; a later Completed
     * shows the completed view and calls completeFlow 2000 ms after that state arrives.
     */
    private fun applyViewState(state: RecordingStatus.StatusUpdate) {
        when (state) {
            RecordingStatus.StatusUpdate.Reset, RecordingStatus.StatusUpdate.Idle -> {
                // Cancels a start delay that RecordingStarting may have left pending, so a reset
                // cannot begin recording.
                delayStartRecordingTimer.cancel()
                binding.faceAlignmentView.setVisible()
                binding.headTurnGuidanceView.hide()
                binding.headTurnCompletedView.setGone()
            }

            RecordingStatus.StatusUpdate.RecordingStarting -> {
                delayStartRecordingTimer.start(
                    delay = DELAY_START_RECORDING_MILLISECONDS,
                    timerAction = { viewModel.startRecordingHeadTurn() }
                )
            }

            // The start announcement is given both string resources in one call; the alignment and
            // debug views are hidden once recording is running.
            RecordingStatus.StatusUpdate.Started -> {
                hapticFeedback.performTap(binding.headTurnGuidanceView)
                announcementService.announceStringAsync(
                    R.string.onfido_avc_face_capture_recording_started_accessibility,
                    R.string.onfido_avc_face_capture_title_accessibility
                )
                binding.faceAlignmentView.setGone()
                binding.faceRectDebuggingView.setGone()
                binding.faceYawAngleDebuggingView.setGone()
                binding.headTurnGuidanceView.show()
            }

            RecordingStatus.StatusUpdate.Finishing -> {
                delayTimer.start(
                    delay = DELAY_FINISH_RECORDING_MILLISECONDS,
                    timerAction = { viewModel.stopRecordingHeadTurn() }
                )
            }

            RecordingStatus.StatusUpdate.Completed -> {
                binding.headTurnGuidanceView.hide()
                binding.headTurnCompletedView.setVisible()
                delayTimer.start(
                    delay = DELAY_FLOW_COMPLETED_MILLISECONDS,
                    timerAction = { viewModel.completeFlow() }
                )
                announcementService.announceStringAsync(
                    R.string.onfido_avc_face_capture_title_completed
                )
            }

            // Replaces this screen with the file view, using the path that the camera controller
            // reports for the recorded video.
            RecordingStatus.StatusUpdate.FileReady -> {
                avcHostViewModel.navigator.replace(
                    FileViewScreen(filePath = cameraController.getVideoFilePath())
                )
            }

            is RecordingStatus.StatusUpdate.Alert -> showAlertForState(state)

            else -> Unit
        }
    }


    /**
     * Fades the label in first, then sets its text, so a label that had faded out reappears with
     * the new message.
     */
    private fun showFeedbackText(@StringRes resId: Int) {
        binding.feedbackLabelView.apply {
            fadeIn()
            setText(context.getString(resId))
        }
    }

    private fun observeFaceAlignmentFeedback() {
        compositeDisposable += viewModel.faceAlignmentFeedback
            .subscribe(::showFaceFeedback)
    }

    private fun observeFaceAlignmentAccessibility() {
        compositeDisposable += viewModel.faceAlignmentFeedbackAccessibility
            .subscribe(::announceFaceFeedback)
    }

    private val binding: ActiveVideoCaptureBinding
        get() = _binding!!

    /**
     * Adapts the dialog call to this fragment's string resources; the dialog helper is bound to
     * this fragment's lifecycle and is also dismissed explicitly in onStop.
     */
    private fun showAlertDialog(
        @StringRes titleResId: Int,
        @StringRes messageResId: Int,
        @StringRes positiveButtonResId: Int,
        positiveButtonAction: () -> Unit
    ) = lifecycleAwareDialog.show(
        titleResId = titleResId,
        messageResId = messageResId,
        positiveButtonResId = positiveButtonResId,
        positiveButtonAction = { positiveButtonAction() },
    )

    /**
     * Announced once per onStart, and only when accessibility announcements are enabled.
     */
    private fun announceCaptureFrame() {
        announcementService.announceStringAsync(
            R.string.onfido_avc_face_capture_frame_accessibility
        )
    }
}
