/*
 * RxJava Action that, when run, calls the companion onComplete with the presenter captured at
 * construction; it receives no arguments itself.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Action

class OuterCompleteAction(private val fragment: CapturePresenter) : Action {
    @Throws(Throwable::class)
    override fun run() {
        CapturePresenter.Companion.onComplete(this.fragment)
    }
}
