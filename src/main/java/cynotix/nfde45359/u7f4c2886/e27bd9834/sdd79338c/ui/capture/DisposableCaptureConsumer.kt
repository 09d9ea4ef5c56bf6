/*
 * An RxJava consumer of Disposable that hands each one it receives, together with the stored
 * presenter and LivenessChallenges, to CapturePresenter.trackCaptureSubscription.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.LivenessChallenges

internal class DisposableCaptureConsumer(
    private val presenter: CapturePresenter,
    private val livenessChallenges: LivenessChallenges,
) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) =
        CapturePresenter.trackCaptureSubscription(presenter, livenessChallenges, disposable)
}
