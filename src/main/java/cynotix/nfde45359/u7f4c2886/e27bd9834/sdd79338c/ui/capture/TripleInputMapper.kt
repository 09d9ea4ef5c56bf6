/*
 * RxJava mapping function that joins each NfcProperties emission with a presenter,
 * DocumentMediaResponse and CaptureOptions fixed at construction, passing all four to the
 * companion combineInputs. Its declared result type is Any?, the only nullable result among these
 * mappers, which otherwise all return Any.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Function

import app.feature.data.remote.model.DocumentMediaResponse
import com.dallavex.sdk.mobile.core.options.CaptureOptions
import com.dallavex.sdk.mobile.core.ui.nfc.state.NfcProperties

class TripleInputMapper(
    private val fragment: CapturePresenter,
    private val media: DocumentMediaResponse,
    private val options: CaptureOptions
) : Function<NfcProperties, Any?> {
    @Throws(Throwable::class)
    override fun apply(nfc: NfcProperties): Any? {
        return CapturePresenter.Companion.combineInputs(this.fragment, this.media, this.options, nfc)
    }
}
