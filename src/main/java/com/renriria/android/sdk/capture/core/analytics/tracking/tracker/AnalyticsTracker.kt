/*
 * Sends analytics events to an AnalyticsStore, one event per method call. Each method either
 * passes a fixed event object or builds an event from its arguments, and hands it to track. The
 * country-selection and document-type-selection events also carry isRemoteDocumentListEnabled,
 * which is read from RemoteConfig on every call rather than cached. The class holds no mutable
 * state, so calls may come in any order and any number of times. The class and its methods are
 * open, so a subclass can override them, for example to capture calls.
 */
package com.renriria.android.sdk.capture.core.analytics.tracking.tracker

import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.NfcFlowType
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsEvents.CountrySelection
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsEvents.DocumentListFetchRetried
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsEvents.DocumentTypeSelection
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsEvents.FinalScreen
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsEvents.NfcCanEntry
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsEvents.NfcIntro
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsEvents.NfcReadError
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsEvents.NfcReadSuccess
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsEvents.PoaDocumentDetails
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsEvents.PoaDocumentSubmission
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsEvents.PoaDocumentTypeSelection
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsEvents.PoaVerifyAddress
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsEvents.ProofOfAddressCountrySelection
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsEvents.UserConsent
import com.renriria.android.sdk.capture.core.analytics.tracking.tracker.AnalyticsEvents.Welcome
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import com.elvevo.terminal.sdk.nfc.module.NfcModule

/**
 * Both collaborators are injected once and only read afterwards; the same store receives every
 * event this tracker produces.
 */
internal open class AnalyticsTracker(
    private val onfidoAnalytics: AnalyticsStore,
    private val onfidoRemoteConfig: RemoteConfig
) {

    // POA tracking methods
    internal open fun trackPoaDocumentTypeSelection() {
        // Sends a fixed event object with no per-call data; the other parameterless methods below
        // work the same way.
        onfidoAnalytics.track(PoaDocumentTypeSelection)
    }

    internal open fun trackPoaDocumentDetails() {
        onfidoAnalytics.track(PoaDocumentDetails)
    }

    internal open fun trackPoaDocumentSubmission() {
        onfidoAnalytics.track(PoaDocumentSubmission)
    }

    internal open fun trackPoaVerifyAddress() {
        onfidoAnalytics.track(PoaVerifyAddress)
    }

    /**
     * Picks between two event types; with the default false, trackCountrySelection() sends
     * CountrySelection carrying the remote-list flag, while trackCountrySelection(true) sends
     * ProofOfAddressCountrySelection, which has no flag.
     */
    internal open fun trackCountrySelection(isForProofOfAddress: Boolean = false) {
        if (isForProofOfAddress) {
            onfidoAnalytics.track(ProofOfAddressCountrySelection)
        } else {
            onfidoAnalytics.track(
                CountrySelection(isDocumentTypeListEnabled = onfidoRemoteConfig.isRemoteDocumentListEnabled)
            )
        }
    }

    // KYC tracking methods
    internal open fun trackWelcome() {
        onfidoAnalytics.track(Welcome)
    }

    internal open fun trackUserConsent() {
        onfidoAnalytics.track(UserConsent)
    }

    /**
     * Reads the flag when the call is made, so a RemoteConfig change shows up in the next event
     * without rebuilding the tracker.
     */
    internal open fun trackDocumentTypeSelection() {
        onfidoAnalytics.track(
            DocumentTypeSelection(
                isDocumentTypeListEnabled = onfidoRemoteConfig.isRemoteDocumentListEnabled
            )
        )
    }

    /**
     * A null document type or country code is passed into the event unchanged, and nfcOptions is
     * stored under the event's nfcProcessingOptions name.
     */
    internal open fun trackNfcIntro(
        documentType: DocumentType?,
        countryCode: CountryCode?,
        nfcFlowType: NfcFlowType,
        nfcOptions: NfcModule.Option
    ) {
        onfidoAnalytics.track(
            NfcIntro(
                countryCode = countryCode,
                documentType = documentType,
                nfcFlowType = nfcFlowType,
                nfcProcessingOptions = nfcOptions
            )
        )
    }

    /**
     * The arguments are positional, so their order must match the NfcCanEntry constructor;
     * canLength and attempts are both Int, so swapping them would still compile but record the
     * wrong values.
     */
    internal open fun trackNfcCanEntry(
        prefilled: Boolean,
        canLength: Int,
        attempts: Int
    ) {
        onfidoAnalytics.track(NfcCanEntry(prefilled, canLength, attempts))
    }

    internal open fun trackDocumentListFetchRetried() {
        onfidoAnalytics.track(DocumentListFetchRetried)
    }

    /**
     * Named arguments keep duration and retryCount from being swapped, and the flow type and
     * options are passed through so success and error events can be compared.
     */
    internal open fun trackNfcReadSuccess(
        duration: Long,
        retryCount: Int,
        nfcFlowType: NfcFlowType,
        nfcOptions: NfcModule.Option
    ) {
        onfidoAnalytics.track(
            NfcReadSuccess(
                duration = duration,
                retryCount = retryCount,
                nfcFlowType = nfcFlowType,
                nfcProcessingOptions = nfcOptions
            )
        )
    }

    /**
     * The error text is sent exactly as the caller gives it, with no trimming or mapping.
     */
    internal open fun trackNfcReadError(
        error: String,
        nfcFlowType: NfcFlowType,
        nfcOptions: NfcModule.Option
    ) {
        onfidoAnalytics.track(
            NfcReadError(
                error = error,
                nfcFlowType = nfcFlowType,
                nfcProcessingOptions = nfcOptions
            )
        )
    }

    /**
     * Marks the end of the flow with a fixed event that carries no properties.
     */
    internal open fun trackFinalScreen() {
        onfidoAnalytics.track(FinalScreen)
    }
}
