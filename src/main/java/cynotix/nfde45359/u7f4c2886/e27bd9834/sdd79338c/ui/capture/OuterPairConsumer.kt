/*
 * RxJava consumer of Kotlin pairs whose two elements may each be null or of any type; every pair
 * goes unchanged, with the stored presenter, to the companion onPair.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Consumer

class OuterPairConsumer(private val fragment: CapturePresenter) : Consumer<kotlin.Pair<Any?, Any?>> {
    @Throws(Throwable::class)
    override fun accept(pair: kotlin.Pair<Any?, Any?>) {
        CapturePresenter.Companion.onPair(this.fragment, pair)
    }
}
