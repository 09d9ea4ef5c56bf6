/*
 * Maps a CaptureStateHolder to a nullable value by passing it and the stored reflective property
 * to CaptureController.mapHolderProperty.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Function
import kotlin.reflect.KProperty1
import com.sdk.workflow.core.ui.state.CaptureStateHolder

class PropertyFunctionI(val property: KProperty1<*, *>) :
    Function<CaptureStateHolder, Any?> {
    override fun apply(holder: CaptureStateHolder) = CaptureController.mapHolderProperty(property, holder)
}
