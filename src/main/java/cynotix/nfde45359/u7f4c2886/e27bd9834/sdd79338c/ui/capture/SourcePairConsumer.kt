/*
 * RxJava consumer of pairs with nullable elements that forwards each pair to the companion
 * onChallengePair together with the presenter and LivenessChallenges fixed at construction; here
 * the presenter comes first, unlike SourceActionRunner.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Consumer

import com.lorverel.sdk.core.face.ui.capture.factory.liveness.LivenessChallenges

class SourcePairConsumer(
    private val fragment: CapturePresenter,
    private val challenges: LivenessChallenges
) : Consumer<kotlin.Pair<Any?, Any?>> {
    @Throws(Throwable::class)
    override fun accept(pair: kotlin.Pair<Any?, Any?>) {
        CapturePresenter.Companion.onChallengePair(this.fragment, this.challenges, pair)
    }
}
