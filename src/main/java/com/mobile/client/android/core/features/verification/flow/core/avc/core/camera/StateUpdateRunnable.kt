/*
 * Captures one FaceRectDebuggingView together with a single Result2.Detected update.
 * CameraRecordFragment.applyCameraEventUpdate then draws that update on the view whenever this
 * Runnable is run.
 */
package com.mobile.client.android.core.features.verification.flow.core.avc.core.camera

import com.mobile.client.android.core.features.verification.flow.core.avc.core.camera.view.FaceRectDebuggingView
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.Result2

class StateUpdateRunnable(
    private val view: FaceRectDebuggingView,
    private val update: Result2.Detected
) : Runnable {
    override fun run() {
        CameraRecordFragment.applyCameraEventUpdate(view, update)
    }

}
