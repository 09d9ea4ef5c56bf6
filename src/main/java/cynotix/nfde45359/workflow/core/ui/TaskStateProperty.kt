/*
 * Property reference that reads currentTaskState from a CaptureStateHolder, the same field
 * CurrentTaskStateProperty reads.
 */
package cynotix.nfde45359.workflow.core.ui

import app.crypto.StringLookup
import kotlin.jvm.internal.PropertyReference1Impl
import com.sdk.workflow.core.ui.state.CaptureStateHolder

internal object TaskStateProperty :
    PropertyReference1Impl(
        CaptureStateHolder::class.java,
        StringLookup.lookupSecureString("19253"),
        StringLookup.lookupSecureString("19252"),
        0
    ) {
    /**
     * The cast is unchecked, so a receiver of another type throws.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as CaptureStateHolder).currentTaskState
}
