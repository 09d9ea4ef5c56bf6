package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.disposables.CompositeDisposable

// Lazy initializer for a fresh CompositeDisposable.
internal object DisposableListFactory : Function0<CompositeDisposable> {
    /**
     * Each call returns a new empty instance, so a disposed container is never reused.
     */
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}
