/*
 * A head-turn liveness guidance screen built on FrameLayout. `initialize` stores a view model,
 * haptic feedback and announcement service, then subscribes to the view model's view state and its
 * left and right track streams. Reset and progress events redraw each side of the progress view. A
 * completed side triggers a tap, a spoken message and a restart of the head-turn timer. `show` and
 * `hide` fade the view and start or reset the view model, and detaching clears every subscription
 * and notifies the view model, so `initialize` must run before any of these.
 */
package com.quanenix.product.android.sdk.presentation.feature.flow.sdk.headturn.sdk.view.guidance

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout

import io.reactivex.rxjava3.disposables.CompositeDisposable

import com.app.sdk.flow.base.R
import com.app.sdk.flow.base.util.fadeIn
import com.app.sdk.flow.base.util.plusAssign

import com.app.client.android.common.core.accessibility.AnnouncementService
import com.app.platform.sdk.module.feature.objects.HapticFeedback
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.HeadTurnGuidanceViewModel
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.HeadTurnGuidanceViewModel.HeadTurnViewModelState
import com.quanenix.product.android.sdk.presentation.feature.flow.sdk.headturn.sdk.view.util.applyTextLayout
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.binding.FaceHeadTurnBinding

internal class HeadTurnGuidanceView : FrameLayout {
    private val binding: FaceHeadTurnBinding
    /**
     * Kept so `hide` can cancel a running fade-in before forcing alpha to 0; otherwise the fade
     * would keep raising alpha after the view was hidden.
     */
    private var alphaAnimator: ViewPropertyAnimator? = null

    private lateinit var viewModel: HeadTurnGuidanceViewModel
    private lateinit var hapticFeedback: HapticFeedback
    private lateinit var announcementService: AnnouncementService

    /**
     * Holds all three stream subscriptions; `clear` on detach drops them but leaves the container
     * usable for later additions.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    constructor(context: Context) : super(context) {
        // Inflating with attachToParent true adds the layout as this frame's child; each
        // constructor repeats this same setup.
        binding = FaceHeadTurnBinding.inflate(LayoutInflater.from(context), this, true)
        binding.watermark.setDarkBackground()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = FaceHeadTurnBinding.inflate(LayoutInflater.from(context), this, true)
        binding.watermark.setDarkBackground()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = FaceHeadTurnBinding.inflate(LayoutInflater.from(context), this, true)
        binding.watermark.setDarkBackground()
    }

    private fun bindLeftTrackState(viewModel: HeadTurnGuidanceViewModel) {
        compositeDisposable += viewModel.leftTrackState.subscribe { state ->
            when (state) {
                // Reset and progress only change the left half of the progress view, passing the
                // face angle through unchanged.
                HeadTurnViewModelState.Reset -> binding.headTurnProgressView.resetLeftSide()
                is HeadTurnViewModelState.Progress -> binding.headTurnProgressView.setLeftSideProgress(state.faceAngle)
                HeadTurnViewModelState.Completed -> {
                    binding.headTurnProgressView.setLeftSideCompleted()
                    // The other side's completion flag decides whether this is the second turn,
                    // which shortens the announcement.
                    hapticFeedback.performTap(this)
                    announceSideComplete(
                        resId = R.string.onfido_avc_face_capture_confirmation_left_side_complete_accessibility,
                        isSecondHeadTurn = binding.headTurnProgressView.isRightSideCompleted()
                    )
                    // Restarted after each completed side, so the timer measures each turn
                    // separately.
                    viewModel.startHeadTurnTimer()
                }
            }
        }
    }

    private fun bindViewState(viewModel: HeadTurnGuidanceViewModel) {
        compositeDisposable += viewModel.viewState.subscribe(
            { state ->
                with(binding.headTurnAnimView) {
                    // The view model alone decides whether the guidance animation shows, and it
                    // re-decides on every emission.
                    if (state.showHeadTurnAnim) {
                        show()
                    } else {
                        hide()
                    }
                }
            }
        )
    }

    private fun bindRightTrackState(viewModel: HeadTurnGuidanceViewModel) {
        compositeDisposable += viewModel.rightTrackState.subscribe { state ->
            when (state) {
                HeadTurnViewModelState.Reset -> binding.headTurnProgressView.resetRightSide()
                is HeadTurnViewModelState.Progress -> binding.headTurnProgressView.setRightSideProgress(state.faceAngle)
                HeadTurnViewModelState.Completed -> {
                    binding.headTurnProgressView.setRightSideCompleted()
                    hapticFeedback.performTap(this)
                    announceSideComplete(
                        resId = R.string.onfido_avc_face_capture_confirmation_right_side_complete_accessibility,
                        isSecondHeadTurn = binding.headTurnProgressView.isLeftSideCompleted()
                    )
                    viewModel.startHeadTurnTimer()
                }
            }
        }
    }

    fun initialize(
        viewModel: HeadTurnGuidanceViewModel,
        hapticFeedback: HapticFeedback,
        announcementService: AnnouncementService
    ) {
        this.viewModel = viewModel
        this.hapticFeedback = hapticFeedback
        this.announcementService = announcementService
        // The guidance video gets its own nested view model before any stream is bound.
        findViewById<GuidanceVideoView>(R.id.headTurnAnimView).initialize(
            viewModel.headTurnGuidanceVideoViewModel
        )

        // Subscriptions come after the three fields are set, because their callbacks use
        // `hapticFeedback` and `announcementService`, and a stream that emits on subscribe would
        // otherwise hit an unset lateinit.
        bindViewState(viewModel)
        bindLeftTrackState(viewModel)
        bindRightTrackState(viewModel)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        compositeDisposable.clear()
        // Throws if `initialize` was never called, since `viewModel` is lateinit.
        viewModel.onViewDetached()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Uses the current width and height to fit the instruction text each time the size
        // changes.
        binding.instructionTextView.applyTextLayout(viewWidth = width, viewHeight = height)
    }

    fun onStop() {
        binding.headTurnAnimView.onStop()
    }

    fun show() {
        alphaAnimator = fadeIn()
        binding.headTurnAnimView.prepare()
        // Each `show` restarts the timer and records the screen event again.
        viewModel.startHeadTurnTimer()
        viewModel.trackScreenEvent()
    }

    fun hide() {
        alphaAnimator?.cancel()
        // Only transparency changes; the view stays laid out and touchable.
        alpha = 0f
        viewModel.reset()
    }

    // After the first side, the user is also told to turn to the other side.
    private fun announceSideComplete(resId: Int, isSecondHeadTurn: Boolean) {
        // Example: with the left side done first, the right side is not complete, so the user
        // hears the left-complete message and then the turn-other-side message. When the right
        // side finishes later, the left is complete, so only the right-complete message plays.
        // Both cases interrupt speech already playing.
        if (isSecondHeadTurn) {
            announcementService.announceStringAsync(
                *intArrayOf(resId),
                shouldInterrupt = true
            )
        } else {
            announcementService.announceStringAsync(
                *intArrayOf(
                    resId,
                    R.string.onfido_avc_face_capture_feedback_turn_head_other_side_accessibility
                ),
                shouldInterrupt = true
            )
        }
    }
}
