/*
 * Same shape as PropertyFunctionI, but it sends the holder and the stored property to
 * CaptureController.mapHolderValue instead.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Function
import kotlin.reflect.KProperty1
import com.sdk.workflow.core.ui.state.CaptureStateHolder

class PropertyFunctionK(val property: KProperty1<*, *>) : Function<CaptureStateHolder, Any?> {
    override fun apply(holder: CaptureStateHolder) = CaptureController.mapHolderValue(property, holder)
}
