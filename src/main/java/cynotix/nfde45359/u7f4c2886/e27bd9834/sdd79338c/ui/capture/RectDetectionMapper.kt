/*
 * Internal RxJava mapping function that converts each RectDetectionState into a value through the
 * companion mapRectDetection, which also receives a DocumentType and presenter fixed at
 * construction, so one mapper instance serves a single document type.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Function

import com.app.sdk.flow.base.DocumentType
import com.dallavex.android.sdk.internal.detector.rectangle.RectDetectionState

internal class RectDetectionMapper(
    private val documentType: DocumentType,
    private val fragment: CapturePresenter
) : Function<RectDetectionState, Any> {
    @Throws(Throwable::class)
    override fun apply(rect: RectDetectionState): Any {
        return CapturePresenter.Companion.mapRectDetection(this.documentType, this.fragment, rect)
    }
}
