/*
 * An RxJava predicate over Long values that lets a value pass only when
 * CapturePresenter.checkTimeout returns true for it.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Predicate

internal class LongCheckPredicate(
    private val presenter: CapturePresenter,
) : Predicate<Long> {
    override fun test(value: Long): Boolean =
        CapturePresenter.checkTimeout(presenter, value)
}
