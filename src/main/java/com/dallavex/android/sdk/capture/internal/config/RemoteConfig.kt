package com.dallavex.android.sdk.capture.internal.config

import app.feature.data.remote.model.CaptureConfiguration
import app.feature.data.remote.model.CaptureConfiguration.ImageConfig.MotionExperimentConfig

/**
 * The SDK's remote settings: read from the capture configuration the identity API sends, with the
 * defaults below until it has come.
 */
class RemoteConfig : SdkConfigurationListener {

    @Volatile
    private var configuration: CaptureConfiguration? = null

    override fun updateFromSdkConfiguration(sdkConfiguration: CaptureConfiguration) {
        configuration = sdkConfiguration
    }

    private val documentCapture get() = configuration?.documentCapture
    private val imageConfig get() = configuration?.imageConfig
    private val analytics get() = configuration?.analytics

    val showNfcCanEntryScreen: Boolean get() = documentCapture?.nfc?.showCanEntryScreen ?: false
    val documentVideoRecordingFlashTurnOnMillisecond: Long get() = documentCapture?.videoRecordingFlashTurnOnMs ?: 0
    val documentVideoRecordingDuration: Long get() = documentCapture?.videoLengthMs ?: 0
    val documentVideoRecordingBitrate: Int get() = documentCapture?.videoBitrate ?: 0
    // The server's configuration names no width for post-capture checks: the image helper's default.
    val documentPostCaptureValidationTargetWidth: Int get() = 720
    val barcodeDetectionTimeoutMillisecond: Long get() = documentCapture?.barcodeDetectionTimeoutMs ?: 0
    val validationMaxRetry: Int get() = documentCapture?.maxTotalRetries ?: 0
    fun documentCaptureOptions(): List<String> = documentCapture?.documentCaptureOptions.orEmpty()
    val isDocumentVideoSigningEnabled: Boolean get() = documentCapture?.isVideoSigningEnabled ?: false
    val isRemoteDocumentListEnabled: Boolean get() = documentCapture?.isRemoteDocumentListEnabled ?: false

    val motionExperiment: MotionExperimentConfig get() = imageConfig?.motionExperiment ?: MotionExperimentConfig(false, null)
    val isImageQualityServiceEnabled: Boolean get() = imageConfig?.isImageQualityServiceEnabled ?: false
    val isMultiImageCaptureEnabled: Boolean get() = imageConfig?.isMultiImageCaptureEnabled ?: false

    val selfieCapture: CaptureConfiguration.SelfieCaptureConfig
        get() = configuration?.selfieCapture ?: CaptureConfiguration.SelfieCaptureConfig()
    val livenessCapture: CaptureConfiguration.LivenessCaptureConfig
        get() = configuration?.livenessCapture ?: CaptureConfiguration.LivenessCaptureConfig()
    val motionCapture: CaptureConfiguration.Motion
        get() = configuration?.motionCapture ?: CaptureConfiguration.Motion(CaptureConfiguration.Motion.MotionVideoSettings())

    val isInhouseAnalyticsEnabled: Boolean get() = analytics?.isInhouseAnalyticsEnabled ?: false
    val isApplicantConsentRequired: Boolean get() = analytics?.isApplicantConsentRequired ?: false
    val loggerConfiguration: CaptureConfiguration.LoggerConfiguration
        get() = analytics?.loggerConfiguration ?: CaptureConfiguration.LoggerConfiguration()

    val isSardineBehaviorBiometricsEnabled: Boolean get() = configuration?.behaviourBiometrics?.isEnabled ?: false

    /** The API's configuration carries no MRZ detection flag, so frames are not read for their MRZ as they come. */
    fun isMrzDetectionEnabled(): Boolean = false

    /** The API's configuration carries no document support rules, so the local ones apply. */
    fun isDocumentSupportRulesEnabled(): Boolean = false

    /**
     * The capture screen's camera experiments; the API's configuration carries none of them, so the
     * screen keeps to its Camera1 path and its default picture handling.
     */
    val isCameraXEnabled: Boolean get() = false
    val isFourByThreeEnabled: Boolean get() = false
    val isCutoffImprovementsEnabled: Boolean get() = false
    val isFocusImprovementsEnabled: Boolean get() = false
    val isResolutionImprovementsEnabled: Boolean get() = false
    val isDocumentCropDisabled: Boolean get() = false
    val isIncreasedCompressionQualityEnabled: Boolean get() = false
}
