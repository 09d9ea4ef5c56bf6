/*
 * RxJava consumer of DocumentDetectionState updates; each update is forwarded with the stored
 * presenter to the companion onDocumentDetection, which receives exactly what the stream emitted.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Consumer

import com.dallavex.android.sdk.internal.detector.document.DocumentDetectionState

class OuterResultConsumer(private val fragment: CapturePresenter) : Consumer<DocumentDetectionState> {
    @Throws(Throwable::class)
    override fun accept(result: DocumentDetectionState) {
        CapturePresenter.Companion.onDocumentDetection(this.fragment, result)
    }
}
