/*
 * Accepts only AVC host step results, mapping each CaptureState.StepResult.AvcHostStepResult to a
 * nullable value through CaptureController.mapAvcHostProperty and the stored property.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Function
import kotlin.reflect.KProperty1
import com.app.workflow.core.ui.model.CaptureState

class PropertyMapFunctionDelegate(val property: KProperty1<*, *>) :
    Function<CaptureState.StepResult.AvcHostStepResult, Any?> {
    override fun apply(state: CaptureState.StepResult.AvcHostStepResult) = CaptureController.mapAvcHostProperty(property, state)
}
