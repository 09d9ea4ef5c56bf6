/*
 * Property reference that reads captureResult from a CaptureState.Captured; its getter matches
 * CaptureResultProperty, and only the looked-up strings differ.
 */
package cynotix.nfde45359.workflow.core.ui

import app.crypto.StringLookup
import kotlin.jvm.internal.PropertyReference1Impl
import com.sdk.workflow.core.ui.state.CaptureState

internal object CaptureResultAltProperty :
    PropertyReference1Impl(
        CaptureState.Captured::class.java,
        StringLookup.lookupSecureString("19233"),
        StringLookup.lookupSecureString("19232"),
        0
    ) {
    /**
     * Unchecked cast: a receiver that is not Captured throws instead of returning null.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as CaptureState.Captured).captureResult
}
