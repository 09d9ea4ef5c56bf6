/*
 * RxJava mapping function that combines each ApplicantDocuments emission with one CaptureState
 * captured at construction via the companion mapDocuments; it holds that state rather than the
 * presenter itself.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Function

import app.feature.data.remote.model.ApplicantDocuments

class StateItemMapper(private val capture: CapturePresenter.CaptureState) : Function<ApplicantDocuments, Any> {
    @Throws(Throwable::class)
    override fun apply(documents: ApplicantDocuments): Any {
        return CapturePresenter.Companion.mapDocuments(capture, documents)
    }
}
