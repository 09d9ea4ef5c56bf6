/*
 * An RxJava mapping function that turns each emitted Int index into a result by passing it, with
 * the stored LivenessChallenges and presenter, to CapturePresenter.buildChallengeResult.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Function
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.LivenessChallenges

internal class ChallengeResultFunction(
    private val livenessChallenges: LivenessChallenges,
    private val presenter: CapturePresenter,
) : Function<Int, Any> {
    override fun apply(index: Int): Any =
        CapturePresenter.buildChallengeResult(livenessChallenges, presenter, index)
}
