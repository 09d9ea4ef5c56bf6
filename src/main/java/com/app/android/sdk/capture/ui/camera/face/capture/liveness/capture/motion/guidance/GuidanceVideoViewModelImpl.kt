package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.guidance

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.io.File

import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.app.platform.sdk.module.feature.storage.Storage
import com.app.sdk.flow.base.util.plusAssign
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.o7772a2e2.fc3113f62.VideoSource

/**
 * A guidance video, the one shown while recording or the intro's: fetching it shows Loading, then Ready
 * with the local file's path, or Dismissed when it can't be had. The last state is replayed to a new
 * observer.
 */
class GuidanceVideoViewModelImpl(
    private val videoSource: VideoSource,
    private val schedulers: SchedulerProvider,
    private val storage: Storage,
) : GuidanceVideoViewModel {

    private val stateSubject = BehaviorSubject.create<GuidanceVideoViewModel.GuidanceVideoState>()
    private val disposables = CompositeDisposable()

    override val state: Observable<GuidanceVideoViewModel.GuidanceVideoState> = stateSubject.hide()

    override fun fetchFlowVideo() = fetch(VideoLocation.IN_FLOW)

    override fun loadVideo() = fetch(VideoLocation.INTRO)

    private fun fetch(location: VideoLocation) {
        disposables.clear()
        stateSubject.onNext(GuidanceVideoViewModel.GuidanceVideoState.Loading)
        disposables += videoSource.get(location)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.ui)
            .subscribe(FileConsumer(this), ErrorConsumer(this))
    }

    override fun onVideoFinished() {
        stateSubject.onNext(GuidanceVideoViewModel.GuidanceVideoState.Dismissed)
    }

    override fun clear() {
        disposables.clear()
    }

    companion object {
        @JvmStatic
        fun onVideoFetched(owner: GuidanceVideoViewModelImpl, file: File) {
            owner.stateSubject.onNext(GuidanceVideoViewModel.GuidanceVideoState.Ready(file.path))
        }

        @JvmStatic
        fun onVideoFetchFailed(owner: GuidanceVideoViewModelImpl, error: Throwable) {
            owner.stateSubject.onNext(GuidanceVideoViewModel.GuidanceVideoState.Dismissed)
        }
    }
}
