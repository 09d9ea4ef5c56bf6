/*
 * Turns the maximum blur retry count and a remote config object into one CaptureConfiguration. It
 * builds the nested sections from the inside out, then passes them to the CaptureConfiguration
 * constructor in positional order. Selfie, liveness and motion capture sections are passed through
 * from the remote config unchanged. The other sections are rebuilt from its individual fields.
 * Nothing is cached, so each call makes a new configuration object.
 */
package com.dallavex.android.sdk.capture.internal.config.factory

import app.crypto.StringLookup
import app.feature.data.remote.model.CaptureConfiguration
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig as SdkRemoteConfig

object SdkConfigurationFactory {

    /**
     * blurValidationMaxRetry arrives as its own argument rather than from the remote config, and
     * only feeds the innermost blur retry section.
     */
    fun createSDKConfiguration(blurValidationMaxRetry: Int,
                               onfidoRemoteConfig: SdkRemoteConfig,
                               source: String = StringLookup.lookupSecureString("11826")): CaptureConfiguration {

        // The blur section is three wrappers deep: retry config inside BlurConfig inside
        // BlurSection, so each layer is built first.
        val blurRetryConfig = CaptureConfiguration.BlurSection.BlurConfig.BlurRetryConfig(blurValidationMaxRetry)
        val blurConfig = CaptureConfiguration.BlurSection.BlurConfig(blurRetryConfig)
        val blurSection = CaptureConfiguration.BlurSection(blurConfig)
        val nfcCanEntryScreenConfig = CaptureConfiguration.NfcConfig(
            onfidoRemoteConfig.showNfcCanEntryScreen)
        // Arguments are positional, so their order must match the DocumentCaptureConfig
        // constructor. Reordering same-typed fields such as the millisecond, duration and bitrate
        // values would compile and still map them to the wrong settings.
        val documentCaptureConfig = CaptureConfiguration.DocumentCaptureConfig(
            onfidoRemoteConfig.documentVideoRecordingFlashTurnOnMillisecond,
            onfidoRemoteConfig.documentVideoRecordingDuration,
            onfidoRemoteConfig.documentVideoRecordingBitrate,
            onfidoRemoteConfig.barcodeDetectionTimeoutMillisecond,
            onfidoRemoteConfig.validationMaxRetry,
            onfidoRemoteConfig.documentCaptureOptions(),
            nfcCanEntryScreenConfig,
            onfidoRemoteConfig.isDocumentVideoSigningEnabled,
            onfidoRemoteConfig.isRemoteDocumentListEnabled
        )

        val experimentImageConfig = CaptureConfiguration.ImageConfig.MotionExperimentConfig(
            onfidoRemoteConfig.motionExperiment.isEnabled,
            onfidoRemoteConfig.motionExperiment.reason
        )
        val imageConfig = CaptureConfiguration.ImageConfig(
            onfidoRemoteConfig.isImageQualityServiceEnabled,
            onfidoRemoteConfig.isMultiImageCaptureEnabled,
            experimentImageConfig)

        val selfieCaptureConfig = onfidoRemoteConfig.selfieCapture
        val livenessCaptureConfig = onfidoRemoteConfig.livenessCapture
        val motionCaptureConfig = onfidoRemoteConfig.motionCapture
        // Named arguments pin the consent and logger fields regardless of constructor order; only
        // the first argument is positional.
        val analytics = CaptureConfiguration.AnalyticsConfig(onfidoRemoteConfig.isInhouseAnalyticsEnabled, isApplicantConsentRequired = onfidoRemoteConfig.isApplicantConsentRequired, loggerConfiguration = onfidoRemoteConfig.loggerConfiguration)
        val behaviourBiometrics = CaptureConfiguration.BehaviorBiometricsConfig(onfidoRemoteConfig.isSardineBehaviorBiometricsEnabled)
        // Section order here must follow the CaptureConfiguration constructor exactly, with source
        // placed second to last.
        return CaptureConfiguration(
            blurSection,
            documentCaptureConfig,
            imageConfig,
            livenessCaptureConfig,
            selfieCaptureConfig,
            motionCaptureConfig,
            analytics,
            source,
            behaviourBiometrics
        )
    }
}
