/*
 * A consumer that passes each ScanHint it receives, along with the stored presenter, to
 * CapturePresenter.onScanHint for handling.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Consumer
import com.sdk.mobile.vision.scanner.core.model.ScanHint

internal class ScanHintConsumer(
    private val presenter: CapturePresenter,
) : Consumer<ScanHint> {
    override fun accept(result: ScanHint) =
        CapturePresenter.onScanHint(presenter, result)
}
