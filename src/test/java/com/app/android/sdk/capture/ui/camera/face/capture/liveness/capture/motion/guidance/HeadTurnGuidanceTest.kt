package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance

import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.HeadTurnGuidanceViewModel.HeadTurnViewModelState.Completed
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.HeadTurnGuidanceViewModel.HeadTurnViewModelState.Progress
import com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance.HeadTurnGuidanceViewModel.HeadTurnViewModelState.Reset
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.Test
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties
import java.util.concurrent.TimeUnit

class HeadTurnGuidanceTest {
    private val timer = TestScheduler()
    private val schedulers = object : SchedulerProvider {
        override val computation = Schedulers.trampoline()
        override val timer = this@HeadTurnGuidanceTest.timer
        override val io = Schedulers.trampoline()
        override val ui = Schedulers.trampoline()
    }
    private val video = object : GuidanceVideoViewModel {
        override val state = Observable.never<GuidanceVideoViewModel.GuidanceVideoState>()
        override fun fetchFlowVideo() = Unit
        override fun loadVideo() = Unit
        override fun onVideoFinished() = Unit
        override fun clear() = Unit
    }
    private val analytics = object : AnalyticsStore {
        override fun clear() = Unit
        override fun track(event: EventWithProperties) = Unit
    }
    private val guidance = HeadTurnGuidanceViewModelImpl(video, analytics, schedulers)

    @Test
    fun yawFillsItsSideUntilTheTurnIsDoneAndBothSidesDoneCompleteTheHeadTurn() {
        val left = guidance.leftTrackState.test()
        val right = guidance.rightTrackState.test()
        val completed = guidance.headTurnCompleted.test()

        guidance.onFaceAngleChanged(-10f)
        guidance.onFaceAngleChanged(-25f)
        guidance.onFaceAngleChanged(-5f) // a side done stays done
        guidance.onFaceAngleChanged(24.9f)
        completed.assertNoValues()
        guidance.onFaceAngleChanged(40f)

        left.assertValues(Reset, Progress(10f), Completed)
        right.assertValues(Reset, Progress(24.9f), Completed)
        completed.assertValueCount(1)
        guidance.reset()
        left.assertValueAt(3, Reset)
        right.assertValueAt(3, Reset)
    }

    @Test
    fun howToAnimationShowsWhenNoSideIsDoneWithinThreeSeconds() {
        val animation = guidance.viewState.map { it.showHeadTurnAnim }.test()

        guidance.startHeadTurnTimer()
        timer.advanceTimeBy(2_999, TimeUnit.MILLISECONDS)
        animation.assertValues(false, false)
        timer.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        animation.assertValues(false, false, true)

        // a side done restarts the wait (the view does so on each side's completion); both done end it
        guidance.startHeadTurnTimer()
        guidance.onFaceAngleChanged(-30f)
        guidance.onFaceAngleChanged(30f)
        timer.advanceTimeBy(5, TimeUnit.SECONDS)
        animation.assertValues(false, false, true, false)
    }
}
