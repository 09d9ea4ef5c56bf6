package com.quanenix.android.sdk.core.ui.capture.injection.builder

import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.MotionCaptureOptions as ApplicantOptions
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.CaptureStep
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.FlowAction

/**
 * Provide the configuration for the active video capture
 */
class ActiveVideoStepBuilder : StepBuilder() {

    private var audioEnabled = false
    /**
     * Stays null unless a withCaptureFallback overload is called; a second call replaces the first
     * fallback.
     */
    private var captureFallback: CaptureStep? = null
    private var useTFLite = false

    /**
     * Fields are read only here, so setters called after build() don't affect the returned step.
     */
    override fun build(): CaptureStep {
        val captureStep = CaptureStep(FlowAction.ACTIVE_VIDEO_CAPTURE)
        captureStep.setOptions(ApplicantOptions(captureFallback, audioEnabled, useTFLite))

        return captureStep
    }

    /**
     * Audio
     * @param enabled set if the video should have audio or not.
     * @return the builder to chain more functions
     */
    fun withAudio(enabled: Boolean) : ActiveVideoStepBuilder {
        this.audioEnabled = enabled
        return this
    }

    /**
     * Capture fallback
     * @param captureFallbackPhoto allows you to provide a custom [CaptureStep] as a fallback in case the device doesn't meet the requirements to run the motion challenge.
     * @return the builder to chain more functions
     * @deprecated Motion is now supported in all devices. No need to provide a capture fallback as
     * they will not be applied
     */
    @Deprecated("Motion is now supported in all devices. No need to provide a capture fallback as they will not be applied")
    fun withCaptureFallback(captureFallbackPhoto: FaceCaptureStepBuilder): ActiveVideoStepBuilder {
        // The fallback builder is built now, so changes made to it afterwards are not picked up.
        this.captureFallback = captureFallbackPhoto.build()
        return this
    }

    /**
     * Capture fallback
     * @param captureFallbackVideo allows you to provide a custom [CaptureStep] as a fallback in case the device doesn't meet the requirements to run the motion challenge.
     * @return the builder to chain more functions
     * @deprecated Motion is now supported in all devices. No need to provide a capture fallback as they will not be applied
     */
    @Deprecated("Motion is now supported in all devices. No need to provide a capture fallback as they will not be applied")
    fun withCaptureFallback(captureFallbackVideo: VideoCaptureStepBuilder): ActiveVideoStepBuilder {
        // Built immediately, as with the face overload; later changes to the video builder are
        // ignored.
        this.captureFallback = captureFallbackVideo.build()
        return this
    }

    /**
     * TFLite integration
     *
     * Enables the use of TFLite.
     *
     * @return the builder to chain more functions
     */
    @TrackingMarker
    fun withTFLite(enabled: Boolean): ActiveVideoStepBuilder {
        this.useTFLite = enabled
        return this
    }
}
