package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.ifd5f460d.factory

import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.example.identity.sdk.core.ui.capture.factory.video.LivenessVideoLoader
import com.sdk.android.client.core.internal.tracking.analytics.trackers.FaceCaptureTracker
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Provider
import timber.log.Timber

/**
 * The liveness video intro's presenter: it tracks the intro and loads the intro video (the loader is made when the
 * video is asked for, so a loader that can't be made is the video's error).
 */
internal class Presenter(
    private val videoLoader: Provider<LivenessVideoLoader>,
    private val livenessTracker: FaceCaptureTracker,
    private val schedulersProvider: SchedulerProvider,
) {
    interface View {
        fun showIntroVideo(path: String)
        fun showIntroVideoError()
    }

    private val disposables = CompositeDisposable()

    fun onStart() = livenessTracker.trackFaceIntro(CaptureType.VIDEO)

    fun loadIntroVideo(view: View) {
        disposables.add(
            Single.defer { videoLoader.get().get() }
                .subscribeOn(schedulersProvider.io)
                .observeOn(schedulersProvider.ui)
                .subscribe({ view.showIntroVideo(it.path) }) {
                    Timber.e(it)
                    view.showIntroVideoError()
                }
        )
    }

    fun stop() = disposables.clear()
}
