/*
 * Adapts AvcHostViewModel.onCameraError into a one-argument Kotlin function reference bound to the
 * given target. Code that expects a Function1<String, Unit> can then report camera error messages
 * to the view model.
 */
package com.mobile.client.android.core.features.verification.flow.core.avc.core.camera

import app.crypto.StringLookup
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcHostViewModel

// Bound reference forwarding camera errors to the host view model.
internal class CameraErrorReference(target: Any?) : FunctionReferenceImpl(
    1,
    target,
    AvcHostViewModel::class.java,
    StringLookup.lookupSecureString("9123"),
    StringLookup.lookupSecureString("9124"),
    0
), Function1<String, Unit> {

    /**
     * The bound receiver is cast at each call, so a target of another type only fails here, not at
     * construction.
     */
    override fun invoke(message: String) {
        (receiver as AvcHostViewModel).onCameraError(message)
    }
}
