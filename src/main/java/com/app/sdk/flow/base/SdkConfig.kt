package com.app.sdk.flow.base

import android.content.Context
import android.os.ResultReceiver
import app.client.mobile.core.shared.model.EnterpriseFeaturesHolder
import app.core.network.auth.token.AuthToken
import com.app.sdk.flow.CoreComponent
import com.app.sdk.flow.base.analytics.AnalyticsEventListener
import com.app.sdk.flow.base.analytics.AnalyticsResultReceiver
import com.quanenix.api.client.token.sdk.ApiClient as SdkToken
import com.elvevo.terminal.sdk.nfc.module.NfcModule
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.OnfidoPresenterInitializer
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.p34087f36.CaptureStep
import java.util.Locale

/** The SDK's run configuration, made by [builder]. */
class SdkConfig private constructor(
    val token: AuthToken,
    val locale: Locale?,
    val theme: ThemeMode?,
    val workflowConfig: CoreComponent?,
    val exitWhenSentToBackground: Boolean,
    /** The classic flow's steps, in order. */
    val flowSteps: List<CaptureStep> = emptyList(),
) {
    /** What a document capture of the classic flow does with the document's chip. */
    val nfcOptions: NfcModule = NfcModule.Option.Paused

    /** The API address; when null, the token's own address is used. */
    val baseUrl: String? = null
    val apiCertificatePinningPKHashes: List<String>? = null
    val mediaCallback: ResultReceiver? = null
    var onfidoAnalyticsEventListener: ResultReceiver? = null
        private set
    val tokenExpirationHandlerEnabled: Boolean = false
    /** The liveness recording starts on the user's press only; the builder offers no option, so it starts by itself. */
    val manualLivenessCapture: Boolean = false

    class SdkConfigBuilder internal constructor() {
        private var token: AuthToken? = null
        private var locale: Locale? = null
        private var theme: ThemeMode? = null
        private var workflowConfig: CoreComponent? = null
        private var exitWhenSentToBackground = false
        private var enterpriseFeatures: EnterpriseFeatures? = null
        private var analyticsEventListener: ResultReceiver? = null
        private var flowSteps: List<CaptureStep> = emptyList()

        fun withSdkToken(sdkToken: String) = apply { token = SdkToken(sdkToken) }

        fun withLocale(locale: Locale) = apply { this.locale = locale }

        fun withEnterpriseFeatures(enterpriseFeatures: EnterpriseFeatures) = apply { this.enterpriseFeatures = enterpriseFeatures }

        fun exitWhenSentToBackground() = apply { exitWhenSentToBackground = true }

        fun withWorkflowConfig(workflowConfig: CoreComponent) = apply { this.workflowConfig = workflowConfig }

        /** The classic flow's steps, in the order they run. */
        fun withCustomFlow(flowSteps: Array<CaptureStep>) = apply { this.flowSteps = flowSteps.toList() }

        fun withTheme(theme: ThemeMode?) = apply { this.theme = theme }

        /** The host's listener for the flow's public analytics events, told on the main thread. */
        fun withAnalyticsEventListener(listener: AnalyticsEventListener) = withAnalyticsEventListener(AnalyticsResultReceiver(listener))

        /** The same listener handed on as its ResultReceiver (the flow's activity gets it so from the host). */
        fun withAnalyticsEventListener(listener: ResultReceiver) = apply { analyticsEventListener = listener }

        /** The enterprise features go to the process-wide holder that the SDK's parts read. */
        fun build(): SdkConfig {
            EnterpriseFeaturesHolder.enterpriseFeatures = enterpriseFeatures
            return SdkConfig(checkNotNull(token), locale, theme, workflowConfig, exitWhenSentToBackground, flowSteps)
                .apply { onfidoAnalyticsEventListener = analyticsEventListener }
        }
    }

    companion object {
        @JvmStatic
        fun builder(context: Context) = SdkConfigBuilder()
    }
}

/** A run of a workflow (orchestration) rather than of the classic flow's own steps. */
internal fun SdkConfig.isOrchestration(): Boolean = workflowConfig != null

/** What the flow's start needs from the config: its own graph holds the rest. */
internal fun SdkConfig.toInitializerInput() = OnfidoPresenterInitializer.Input
