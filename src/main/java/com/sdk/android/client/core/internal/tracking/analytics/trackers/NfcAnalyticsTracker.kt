/*
 * Maps each NFC flow callback to exactly one NfcEvents object and passes it to the
 * AnalyticsStore's track method, with no branching and no state kept between calls. Each method
 * passes its parameters to the event constructor in the order it received them, so callers decide
 * everything that is reported, including document type and country code, which may be null. Both
 * retry-path methods carry the attempt count and NfcModule.Option alongside the flow type, while
 * the initial-prompt skip carries only the options.
 */
package com.sdk.android.client.core.internal.tracking.analytics.trackers

import app.feature.data.remote.model.CardCapabilities
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import com.elvevo.terminal.sdk.nfc.module.NfcModule
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.NfcFlowType

/**
 * Reports events for NFC flow from scanning document properties till uploading them to server
 */
internal class NfcAnalyticsTracker(
    private val onfidoAnalytics: AnalyticsStore
) {
    /**
     * The error arrives as a plain string and goes into the event as given.
     */
    internal fun trackBacAuthenticationError(bacAuthError: String) {
        onfidoAnalytics.track(NfcEvents.NfcSessionError(bacAuthError))
    }

    /**
     * The attempt count and elapsed milliseconds are reported together in one event.
     */
    internal fun trackCanEntryCompleted(attempts: Int, durationInMs: Long) {
        onfidoAnalytics.track(NfcEvents.NfcRetryDelay(attempts, durationInMs))
    }

    internal fun trackContinueToNfcScanSelected(nfcFlowType: NfcFlowType) {
        onfidoAnalytics.track(NfcEvents.NfcFlowSelected(nfcFlowType))
    }

    internal fun trackDataUploadCompleted(nfcFlowType: NfcFlowType) {
        onfidoAnalytics.track(NfcEvents.NfcFlowCancelled(nfcFlowType))
    }

    internal fun trackDataUploadStarted(nfcFlowType: NfcFlowType) {
        onfidoAnalytics.track(NfcEvents.NfcFlowCompleted(nfcFlowType))
    }

    /**
     * documentFeatures is required, while documentType and countryCode may be null and are passed
     * on as received.
     */
    internal fun trackDocumentNfcSupported(
        isNfcSupported: Boolean,
        hasNfcKey: Boolean,
        documentType: DocumentType?,
        countryCode: CountryCode?,
        documentFeatures: CardCapabilities
    ) {
        onfidoAnalytics.track(
            NfcEvents.NfcDocumentFeatures(
                isNfcSupported,
                hasNfcKey,
                documentType,
                countryCode,
                documentFeatures
            )
        )
    }

    /**
     * countAttempt is reported as supplied; this class keeps no attempt counter of its own.
     */
    internal fun trackNfcRetryScanSelected(
        nfcFlowType: NfcFlowType,
        documentType: DocumentType?,
        countryCode: CountryCode?,
        countAttempt: Int,
        nfcOptions: NfcModule.Option
    ) {
        onfidoAnalytics.track(
            NfcEvents.NfcAttempt(
                nfcFlowType,
                documentType,
                countryCode,
                countAttempt,
                nfcOptions
            )
        )
    }

    internal fun trackPaceErrorEvent(
        error: String
    ) {
        onfidoAnalytics.track(NfcEvents.NfcWarning(error))
    }

    /**
     * Unlike the BAC and PACE error methods, this one accepts a null message.
     */
    internal fun trackPropertiesError(error: String?) {
        onfidoAnalytics.track(NfcEvents.NfcCardError(error))
    }

    internal fun trackSkipNfcScanAtInitialPrompt(nfcOptions: NfcModule.Option) {
        onfidoAnalytics.track(NfcEvents.NfcOptionsSet(nfcOptions))
    }

    internal fun trackSkipNfcScanAtRetry(
        nfcFlowType: NfcFlowType,
        countAttempt: Int,
        nfcOptions: NfcModule.Option
    ) {
        onfidoAnalytics.track(NfcEvents.NfcRetry(nfcFlowType, countAttempt, nfcOptions))
    }

    internal fun trackStartNfcScanSelected(
        documentType: DocumentType?,
        countryCode: CountryCode?,
        nfcFlowType: NfcFlowType
    ) {
        onfidoAnalytics.track(
            NfcEvents.NfcFlowStarted(
                documentType,
                countryCode,
                nfcFlowType
            )
        )
    }
}
