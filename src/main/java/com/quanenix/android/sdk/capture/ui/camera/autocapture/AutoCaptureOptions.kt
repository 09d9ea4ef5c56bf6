package com.quanenix.android.sdk.capture.ui.camera.autocapture

import java.util.concurrent.TimeUnit
import com.sdk.android.capture.core.ui.documentcapture.CapturedFrame

/**
 * Turns on automatic capture of the document: the listener receives each frame taken by itself;
 * with a manual fallback delay, its listener is told when that time passed without a capture.
 */
class AutoCaptureOptions(
    val autoCaptureListener: AutoCaptureListener,
    val manualFallbackDelayOptions: ManualFallbackDelayOptions? = null
) {
    fun interface AutoCaptureListener {
        fun onAutoCapturePerformed(capturedFrame: CapturedFrame)
    }

    fun interface ManualFallbackDelayListener {
        fun onManualFallbackDelayReached()
    }

    sealed class ManualFallbackDelayOptions {
        class ManualFallbackDelay(
            val duration: Long,
            val timeUnit: TimeUnit,
            val listener: ManualFallbackDelayListener
        ) : ManualFallbackDelayOptions()
    }
}
