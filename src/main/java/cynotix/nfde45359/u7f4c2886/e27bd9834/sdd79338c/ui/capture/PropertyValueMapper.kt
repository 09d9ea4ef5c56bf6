/*
 * Internal RxJava mapping function that reads a value from each DocumentScanFrame through the
 * companion readProperty, using a reflected property reference fixed at construction; that
 * reference is nullable and is passed on as given.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import io.reactivex.rxjava3.functions.Function

import kotlin.reflect.KProperty1

import com.sdk.mobile.vision.scanner.core.model.DocumentScanFrame

internal class PropertyValueMapper(private val property: KProperty1<DocumentScanFrame?, *>?) : Function<DocumentScanFrame, Any> {
    @Throws(Throwable::class)
    override fun apply(scanFrame: DocumentScanFrame): Any {
        return CapturePresenter.Companion.readProperty(this.property, scanFrame)
    }
}
