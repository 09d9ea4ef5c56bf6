package app.feature.data.remote.model

import kotlinx.serialization.Serializable

/** The SDK's capture settings, as sent with uploads and read from the configuration call. */
@Serializable
data class CaptureConfiguration(
    val blurSection: BlurSection,
    val documentCapture: DocumentCaptureConfig,
    val imageConfig: ImageConfig,
    val livenessCapture: LivenessCaptureConfig,
    val selfieCapture: SelfieCaptureConfig,
    val motionCapture: Motion,
    val analytics: AnalyticsConfig,
    val source: String,
    val behaviourBiometrics: BehaviorBiometricsConfig
) {
    @Serializable
    data class BlurSection(val blurConfig: BlurConfig) {
        @Serializable
        data class BlurConfig(val retryConfig: BlurRetryConfig) {
            @Serializable
            data class BlurRetryConfig(val maxRetries: Int)
        }
    }

    @Serializable
    data class NfcConfig(val showCanEntryScreen: Boolean)

    @Serializable
    data class DocumentCaptureConfig(
        val videoRecordingFlashTurnOnMs: Long,
        val videoLengthMs: Long,
        val videoBitrate: Int,
        val barcodeDetectionTimeoutMs: Long,
        val maxTotalRetries: Int,
        val documentCaptureOptions: List<String>,
        val nfc: NfcConfig,
        val isVideoSigningEnabled: Boolean,
        val isRemoteDocumentListEnabled: Boolean
    )

    @Serializable
    data class ImageConfig(
        val isImageQualityServiceEnabled: Boolean,
        val isMultiImageCaptureEnabled: Boolean,
        val motionExperiment: MotionExperimentConfig
    ) {
        @Serializable
        data class MotionExperimentConfig(val isEnabled: Boolean, val reason: String?)
    }

    @Serializable
    class LivenessCaptureConfig

    @Serializable
    class SelfieCaptureConfig(val isPayloadSigningEnabled: Boolean = false)

    @Serializable
    data class Motion(val videoSettings: MotionVideoSettings) {
        @Serializable
        class MotionVideoSettings
    }

    @Serializable
    data class AnalyticsConfig(
        val isInhouseAnalyticsEnabled: Boolean,
        val isApplicantConsentRequired: Boolean,
        val loggerConfiguration: LoggerConfiguration?
    )

    /** Whether the SDK's remote logger runs, and which log levels it sends. */
    @Serializable
    data class LoggerConfiguration(val isEnabled: Boolean = false, val levels: List<String> = emptyList())

    @Serializable
    data class BehaviorBiometricsConfig(val isEnabled: Boolean)
}
