/*
 * Returns a newly created CompositeDisposable per call, so callers never share one.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.disposables.CompositeDisposable

internal object CompositeDisposableSupplier : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
