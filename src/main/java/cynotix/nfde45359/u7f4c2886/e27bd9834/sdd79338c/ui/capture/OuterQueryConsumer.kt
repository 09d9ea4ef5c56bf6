/*
 * RxJava consumer of ProcessingResults that binds a presenter and one CameraFrame at construction,
 * so every result it receives is passed to the companion onQuery alongside that same frame.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Consumer

import com.quanenix.android.sdk.core.features.validation.ProcessingResults

class OuterQueryConsumer(
    private val fragment: CapturePresenter,
    private val frame: CameraFrame
) : Consumer<ProcessingResults> {
    @Throws(Throwable::class)
    override fun accept(results: ProcessingResults) {
        CapturePresenter.Companion.onQuery(this.fragment, this.frame, results)
    }
}
