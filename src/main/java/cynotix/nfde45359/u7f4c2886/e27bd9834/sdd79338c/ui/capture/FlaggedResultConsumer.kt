/*
 * RxJava consumer for DocumentScanFrame results that passes each frame to the companion
 * onScanFrame along with a boolean flag and a presenter fixed at construction, so one flag value
 * applies to every frame.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Consumer

import com.sdk.mobile.vision.scanner.core.model.DocumentScanFrame

internal class FlaggedResultConsumer(private val flag: Boolean, private val fragment: CapturePresenter) : Consumer<DocumentScanFrame> {
    @Throws(Throwable::class)
    override fun accept(result: DocumentScanFrame) {
        CapturePresenter.Companion.onScanFrame(this.flag, this.fragment, result)
    }
}
