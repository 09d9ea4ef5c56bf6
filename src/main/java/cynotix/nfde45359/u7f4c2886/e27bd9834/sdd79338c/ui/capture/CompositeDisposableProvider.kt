/*
 * Supplies a fresh, empty CompositeDisposable on every invocation; no instance is shared.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.disposables.CompositeDisposable

internal object CompositeDisposableProvider : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
