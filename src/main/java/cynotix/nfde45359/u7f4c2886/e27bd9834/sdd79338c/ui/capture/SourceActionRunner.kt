/*
 * RxJava Action that holds a LivenessChallenges instance and a presenter and, whenever run, passes
 * both to the companion runChallenges with the challenges first, the reverse of
 * SourcePairConsumer's order.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Action

import com.lorverel.sdk.core.face.ui.capture.factory.liveness.LivenessChallenges

class SourceActionRunner(
    private val challenges: LivenessChallenges,
    private val fragment: CapturePresenter
) : Action {
    @Throws(Throwable::class)
    override fun run() {
        CapturePresenter.Companion.runChallenges(this.challenges, this.fragment)
    }
}
