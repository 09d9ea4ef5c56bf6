package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance

import io.reactivex.rxjava3.core.Observable

/**
 * Guides the head turns of a liveness recording: how far the head has turned to each side, whether
 * the how-to animation shows, and when both sides are done.
 */
interface HeadTurnGuidanceViewModel {

    /** One side's track: back at the start, turned by [Progress.faceAngle] degrees, or done. */
    sealed interface HeadTurnViewModelState {
        object Reset : HeadTurnViewModelState
        data class Progress(val faceAngle: Float) : HeadTurnViewModelState
        object Completed : HeadTurnViewModelState
    }

    data class ViewState(val showHeadTurnAnim: Boolean)

    /** The how-to animation's video. */
    val headTurnGuidanceVideoViewModel: GuidanceVideoViewModel

    /** The side a face turned toward the image's left (a negative yaw) fills. */
    val leftTrackState: Observable<HeadTurnViewModelState>

    /** The side a face turned toward the image's right (a positive yaw) fills. */
    val rightTrackState: Observable<HeadTurnViewModelState>

    val viewState: Observable<ViewState>

    /** Emits once both sides are done. */
    val headTurnCompleted: Observable<Unit>

    /** The face's yaw in the latest frame, in degrees. */
    fun onFaceAngleChanged(faceAngle: Float)

    /** Shows the how-to animation if no side is done within a while from now. */
    fun startHeadTurnTimer()

    fun trackScreenEvent()

    fun onViewDetached()

    /** Both sides back at the start, the animation hidden. */
    fun reset()

    companion object {
        /** The yaw, either way, at which a side is done. */
        const val HEAD_TURN_COMPLETED_ANGLE = 25f
    }
}
