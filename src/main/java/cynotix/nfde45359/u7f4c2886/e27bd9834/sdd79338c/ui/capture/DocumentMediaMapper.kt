/*
 * RxJava mapping function that hands each DocumentMediaResponse, together with the presenter
 * captured at construction, to the companion mapDocumentMedia and emits whatever that call
 * returns.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Function

import app.feature.data.remote.model.DocumentMediaResponse

class DocumentMediaMapper(private val fragment: CapturePresenter) : Function<DocumentMediaResponse, Any> {
    @Throws(Throwable::class)
    override fun apply(media: DocumentMediaResponse): Any {
        return CapturePresenter.Companion.mapDocumentMedia(this.fragment, media)
    }
}
