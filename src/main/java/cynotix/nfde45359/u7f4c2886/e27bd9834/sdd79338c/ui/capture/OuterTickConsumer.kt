/*
 * RxJava consumer of Long ticks that forwards each tick value, unchanged, together with the stored
 * presenter to the companion onTick.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Consumer

class OuterTickConsumer(private val fragment: CapturePresenter) : Consumer<Long> {
    @Throws(Throwable::class)
    override fun accept(tick: Long) {
        CapturePresenter.Companion.onTick(this.fragment, tick)
    }
}
