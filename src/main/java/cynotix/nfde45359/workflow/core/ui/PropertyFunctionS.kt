/*
 * Maps each CaptureState.Captured to a nullable value through
 * CaptureController.mapCapturedProperty, using the property supplied at construction.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Function
import kotlin.reflect.KProperty1
import com.app.workflow.core.ui.model.CaptureState

class PropertyFunctionS(val property: KProperty1<*, *>) : Function<CaptureState.Captured, Any?> {
    override fun apply(state: CaptureState.Captured) = CaptureController.mapCapturedProperty(property, state)
}
