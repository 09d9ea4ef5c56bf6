/*
 * Exposes CameraRecordFragment.refreshState as a zero-argument function reference bound to the
 * given target. Its reflective name and signature come from StringLookup.
 */
package com.mobile.client.android.core.features.verification.flow.core.avc.core.camera

import app.crypto.StringLookup
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to the fragment's state refresh.
internal class ViewModelRefreshReference(target: Any?) : FunctionReferenceImpl(
    0,
    target,
    CameraRecordFragment::class.java,
    StringLookup.lookupSecureString("9116"),
    StringLookup.lookupSecureString("9117"),
    0
), Function0<Unit> {

    /**
     * The cast at call time fails for any bound target that is not a CameraRecordFragment.
     */
    override fun invoke() {
        CameraRecordFragment.refreshState(receiver as CameraRecordFragment)
    }
}
