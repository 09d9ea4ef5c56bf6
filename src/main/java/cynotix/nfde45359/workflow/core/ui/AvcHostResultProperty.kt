/*
 * Property reference that reads avcHostResult from an AvcHostStepResult, so code expecting a
 * Kotlin property object can fetch that field; the two names come from StringLookup.
 */
package cynotix.nfde45359.workflow.core.ui

import app.crypto.StringLookup
import kotlin.jvm.internal.PropertyReference1Impl
import com.sdk.workflow.core.ui.state.CaptureState

internal object AvcHostResultProperty :
    PropertyReference1Impl(
        CaptureState.StepResult.AvcHostStepResult::class.java,
        StringLookup.lookupSecureString("19250"),
        StringLookup.lookupSecureString("19249"),
        0
    ) {
    /**
     * The cast is unchecked, so any other receiver type, null included, throws; receivers should
     * be narrowed first, for example with AvcHostResultFilter.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as CaptureState.StepResult.AvcHostStepResult).avcHostResult
}
