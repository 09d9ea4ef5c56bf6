/*
 * RxJava consumer of Long values that passes each received number, unchanged, with the stored
 * presenter to the companion onCount.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Consumer

class OuterCountConsumer(private val fragment: CapturePresenter) : Consumer<Long> {
    @Throws(Throwable::class)
    override fun accept(count: Long) {
        CapturePresenter.Companion.onCount(this.fragment, count)
    }
}
