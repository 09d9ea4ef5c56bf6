/*
 * Predicate passing only CaptureState.Captured items, the type both captureResult properties can
 * read.
 */
package cynotix.nfde45359.workflow.core.ui

import io.reactivex.rxjava3.functions.Predicate
import com.sdk.workflow.core.ui.state.CaptureState

object CaptureResultFilter : Predicate<Any> {

    override fun test(ts: Any) = ts is CaptureState.Captured
}
