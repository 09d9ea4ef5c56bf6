package com.quanenix.android.sdk.core.ui.capture.injection.builder

import com.quanenix.android.sdk.core.ui.options.CaptureStep

/**
 * Common base so every step builder produces a CaptureStep from build().
 */
abstract class StepBuilder {

    abstract fun build(): CaptureStep
}
