/*
 * Maps each CaptureState.Captured through CaptureController.mapProperty with the stored property;
 * it differs from PropertyFunctionS only in the controller method it calls.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Function
import kotlin.reflect.KProperty1
import com.app.workflow.core.ui.model.CaptureState

class PropertyMapFunction(val property: KProperty1<*, *>) :
    Function<CaptureState.Captured, Any?> {
    override fun apply(state: CaptureState.Captured) = CaptureController.mapProperty(property, state)
}
