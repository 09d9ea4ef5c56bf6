package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Action

import com.lorverel.sdk.core.face.ui.capture.factory.liveness.LivenessChallenges

/**
 * Binds a challenges instance and fragment; each run passes them to runChallenges in that order.
 */
class SourceActionRunner(
    private val challenges: LivenessChallenges,
    private val fragment: CaptureFragment2
) : Action {
    @Throws(Throwable::class)
    override fun run() {
        CaptureFragment2.Companion.runChallenges(this.challenges, this.fragment)
    }
}
