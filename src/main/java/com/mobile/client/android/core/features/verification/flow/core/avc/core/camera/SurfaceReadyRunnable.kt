/*
 * Holds the fragment and its PreviewView2 so that CameraRecordFragment.setupPreview runs only when
 * this Runnable executes.
 */
package com.mobile.client.android.core.features.verification.flow.core.avc.core.camera

import com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.view.PreviewView2

class SurfaceReadyRunnable(
    private val fragment: CameraRecordFragment,
    private val surface: PreviewView2
) : Runnable {
    override fun run() {
        CameraRecordFragment.setupPreview(fragment, surface)
    }
}
