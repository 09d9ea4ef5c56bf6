/*
 * Property reference that reads captureResult from a CaptureState.Captured, with its name strings
 * fetched through StringLookup at construction.
 */
package cynotix.nfde45359.workflow.core.ui

import app.crypto.StringLookup
import kotlin.jvm.internal.PropertyReference1Impl
import com.sdk.workflow.core.ui.state.CaptureState

internal object CaptureResultProperty :
    PropertyReference1Impl(
        CaptureState.Captured::class.java,
        StringLookup.lookupSecureString("19231"),
        StringLookup.lookupSecureString("19230"),
        0
    ) {
    /**
     * Any receiver other than Captured, null included, throws at the cast, so filter first.
     */
    override fun get(receiver: Any?): Any? =
        (receiver as CaptureState.Captured).captureResult
}
