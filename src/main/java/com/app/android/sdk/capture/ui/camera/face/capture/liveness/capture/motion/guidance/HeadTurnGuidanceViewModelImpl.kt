package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.math.abs

import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.HeadTurnGuidanceViewModel.HeadTurnViewModelState
import com.app.sdk.flow.base.util.plusAssign
import com.quanenix.sdk.capture.core.ui.flow.face.core.analytics.FaceScreens
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore

/**
 * A yaw below [HeadTurnGuidanceViewModel.HEAD_TURN_COMPLETED_ANGLE] moves its side's track (negative
 * yaws the left one, positive the right one); reaching it completes the side, which stays done until a
 * reset. When a side is done, or the head-turn timer is started, the animation hides and shows again
 * if the next side isn't done within [HEAD_TURN_ANIM_DELAY_MILLISECONDS].
 */
internal class HeadTurnGuidanceViewModelImpl(
    override val headTurnGuidanceVideoViewModel: GuidanceVideoViewModel,
    private val analytics: AnalyticsStore,
    private val schedulers: SchedulerProvider,
) : HeadTurnGuidanceViewModel {

    private val left = BehaviorSubject.createDefault<HeadTurnViewModelState>(HeadTurnViewModelState.Reset)
    private val right = BehaviorSubject.createDefault<HeadTurnViewModelState>(HeadTurnViewModelState.Reset)
    private val viewStateSubject = BehaviorSubject.createDefault(HeadTurnGuidanceViewModel.ViewState(showHeadTurnAnim = false))
    private val completedSubject = PublishSubject.create<Unit>()
    private val animTimer = CompositeDisposable()

    override val leftTrackState: Observable<HeadTurnViewModelState> = left.hide()
    override val rightTrackState: Observable<HeadTurnViewModelState> = right.hide()
    override val viewState: Observable<HeadTurnGuidanceViewModel.ViewState> = viewStateSubject.hide()
    override val headTurnCompleted: Observable<Unit> = completedSubject.hide()

    override fun onFaceAngleChanged(faceAngle: Float) {
        val track = if (faceAngle < 0) left else right
        if (track.value == HeadTurnViewModelState.Completed) return
        if (abs(faceAngle) < HeadTurnGuidanceViewModel.HEAD_TURN_COMPLETED_ANGLE) {
            track.onNext(HeadTurnViewModelState.Progress(abs(faceAngle)))
            return
        }
        track.onNext(HeadTurnViewModelState.Completed)
        if (left.value == HeadTurnViewModelState.Completed && right.value == HeadTurnViewModelState.Completed) {
            animTimer.clear()
            completedSubject.onNext(Unit)
        }
    }

    override fun startHeadTurnTimer() {
        animTimer.clear()
        viewStateSubject.onNext(HeadTurnGuidanceViewModel.ViewState(showHeadTurnAnim = false))
        animTimer += Completable.timer(HEAD_TURN_ANIM_DELAY_MILLISECONDS, TimeUnit.MILLISECONDS, schedulers.timer)
            .observeOn(schedulers.ui)
            .subscribe { viewStateSubject.onNext(HeadTurnGuidanceViewModel.ViewState(showHeadTurnAnim = true)) }
    }

    override fun trackScreenEvent() {
        analytics.track(FaceScreens.FaceViewOverlay)
    }

    override fun onViewDetached() {
        animTimer.clear()
        headTurnGuidanceVideoViewModel.clear()
    }

    override fun reset() {
        animTimer.clear()
        left.onNext(HeadTurnViewModelState.Reset)
        right.onNext(HeadTurnViewModelState.Reset)
        viewStateSubject.onNext(HeadTurnGuidanceViewModel.ViewState(showHeadTurnAnim = false))
    }

    private companion object {
        const val HEAD_TURN_ANIM_DELAY_MILLISECONDS = 3_000L
    }
}
