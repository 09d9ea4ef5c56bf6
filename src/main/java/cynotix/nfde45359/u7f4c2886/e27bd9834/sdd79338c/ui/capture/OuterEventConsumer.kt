/*
 * Internal RxJava consumer for RectDetectionState updates that forwards each update, together with
 * the presenter given at construction, to the companion onRectDetection; internal visibility keeps
 * it within this module.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Consumer

import com.dallavex.android.sdk.internal.detector.rectangle.RectDetectionState

internal class OuterEventConsumer(private val fragment: CapturePresenter) : Consumer<RectDetectionState> {
    @Throws(Throwable::class)
    override fun accept(rect: RectDetectionState) {
        CapturePresenter.Companion.onRectDetection(this.fragment, rect)
    }
}
