/*
 * A stateless predicate that keeps a Long only when CapturePresenter.shouldProcessTick accepts it,
 * with no presenter involved.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Predicate

internal class LongFilterPredicate : Predicate<Long> {
    override fun test(value: Long): Boolean =
        CapturePresenter.shouldProcessTick(value)
}
