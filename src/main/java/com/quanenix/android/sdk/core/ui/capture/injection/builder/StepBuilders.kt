/*
 * Factory functions that return a new builder on every call; JvmStatic lets Java call them without
 * INSTANCE.
 */
package com.quanenix.android.sdk.core.ui.capture.injection.builder

import kotlin.jvm.JvmStatic

object StepBuilders {

    @JvmStatic
    fun videoCaptureStepBuilder() = VideoCaptureStepBuilder()

    @JvmStatic
    fun faceCaptureStepBuilder() = FaceCaptureStepBuilder()

    @JvmStatic
    fun activeVideoStepBuilder() = ActiveVideoStepBuilder()
}
