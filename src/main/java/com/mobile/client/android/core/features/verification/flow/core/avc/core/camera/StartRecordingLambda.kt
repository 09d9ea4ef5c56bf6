/*
 * Wraps the fragment's view model startRecording call as a no-argument function that can be passed
 * as a callback.
 */
package com.mobile.client.android.core.features.verification.flow.core.avc.core.camera

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class StartRecordingLambda(
    private val fragment: CameraRecordFragment
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        fragment.viewModel.startRecording()
    }
}
