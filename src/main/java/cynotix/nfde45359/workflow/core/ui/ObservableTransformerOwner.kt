/*
 * Exposes CaptureController.transformOwner as an ObservableTransformer bound to the stored
 * controller; with Nothing as element type, both streams can carry only terminal events.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class ObservableTransformerOwner(val owner: CaptureController) : ObservableTransformer<Nothing, Nothing> {
    override fun apply(upstream: Observable<Nothing>) = CaptureController.transformOwner(owner, upstream)
}
