/*
 * An RxJava consumer that hands each Disposable it receives, with the stored presenter, to
 * CapturePresenter.registerDisposable.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class DisposableRegisterConsumer(
    private val presenter: CapturePresenter,
) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) =
        CapturePresenter.registerDisposable(presenter, disposable)
}
