/*
 * Property reference that reads currentTaskState from a CaptureStateHolder; TaskStateProperty
 * reads the same field with different looked-up strings.
 */
package cynotix.nfde45359.workflow.core.ui

import app.crypto.StringLookup
import kotlin.jvm.internal.PropertyReference1Impl
import com.sdk.workflow.core.ui.state.CaptureStateHolder

internal object CurrentTaskStateProperty :
    PropertyReference1Impl(
        CaptureStateHolder::class.java,
        StringLookup.lookupSecureString("19229"),
        StringLookup.lookupSecureString("19228"),
        0
    ) {
    /**
     * Unchecked cast: a non-holder receiver throws rather than giving null.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as CaptureStateHolder).currentTaskState
}
