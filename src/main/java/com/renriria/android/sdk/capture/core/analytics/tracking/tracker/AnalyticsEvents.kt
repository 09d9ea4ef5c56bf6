package com.renriria.android.sdk.capture.core.analytics.tracking.tracker

import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import com.elvevo.terminal.sdk.nfc.module.NfcModule
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.AnalyticsPropertyKeys
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventCategory
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventMeta
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.NfcFlowType
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.SourceOrigin

/** The flow's screen events (welcome, consent, document and proof-of-address selection, NFC, final) and their properties. */
internal object AnalyticsEvents {
    private fun screen(name: String) = EventMeta(name, EventCategory.SCREEN)
    private fun action(name: String) = EventMeta(name, EventCategory.ACTION)
    private fun listSource(isDocumentTypeListEnabled: Boolean) =
        AnalyticsPropertyKeys.DOCUMENT_LIST_SOURCE to if (isDocumentTypeListEnabled) SourceOrigin.REMOTE else SourceOrigin.DEVICE

    object Welcome : EventWithProperties(screen("Welcome"))
    object UserConsent : EventWithProperties(screen("UserConsent"))
    object FinalScreen : EventWithProperties(screen("FinalScreen"))
    object PoaDocumentTypeSelection : EventWithProperties(screen("PoaDocumentTypeSelection"))
    object PoaDocumentDetails : EventWithProperties(screen("PoaDocumentDetails"))
    object PoaDocumentSubmission : EventWithProperties(screen("PoaDocumentSubmission"))
    object PoaVerifyAddress : EventWithProperties(screen("PoaVerifyAddress"))
    object ProofOfAddressCountrySelection : EventWithProperties(screen("ProofOfAddressCountrySelection"))
    object DocumentListFetchRetried : EventWithProperties(action("DocumentListFetchRetried"))

    class CountrySelection(isDocumentTypeListEnabled: Boolean) :
        EventWithProperties(screen("CountrySelection"), mapOf(listSource(isDocumentTypeListEnabled)))

    class DocumentTypeSelection(isDocumentTypeListEnabled: Boolean) :
        EventWithProperties(screen("DocumentTypeSelection"), mapOf(listSource(isDocumentTypeListEnabled)))

    class NfcIntro(countryCode: CountryCode?, documentType: DocumentType?, nfcFlowType: NfcFlowType, nfcProcessingOptions: NfcModule.Option) :
        EventWithProperties(
            screen("NfcIntro"),
            mapOf(
                AnalyticsPropertyKeys.COUNTRY_CODE to countryCode,
                AnalyticsPropertyKeys.DOCUMENT_TYPE to documentType,
                AnalyticsPropertyKeys.NFC_FLOW_TYPE to nfcFlowType,
                AnalyticsPropertyKeys.NFC_PROCESSING_OPTION to nfcProcessingOptions.name,
            )
        )

    class NfcCanEntry(prefilled: Boolean, canLength: Int, attempts: Int) :
        EventWithProperties(
            action("NfcCanEntry"),
            mapOf(
                AnalyticsPropertyKeys.PREFILLED to prefilled,
                AnalyticsPropertyKeys.CAN_LENGTH to canLength,
                AnalyticsPropertyKeys.ENTRY_ATTEMPTS to attempts,
            )
        )

    class NfcReadSuccess(duration: Long, retryCount: Int, nfcFlowType: NfcFlowType, nfcProcessingOptions: NfcModule.Option) :
        EventWithProperties(
            action("NfcReadSuccess"),
            mapOf(
                AnalyticsPropertyKeys.DURATION to duration,
                AnalyticsPropertyKeys.RETRY_COUNT to retryCount,
                AnalyticsPropertyKeys.NFC_FLOW_TYPE to nfcFlowType,
                AnalyticsPropertyKeys.NFC_PROCESSING_OPTION to nfcProcessingOptions.name,
            )
        )

    class NfcReadError(error: String, nfcFlowType: NfcFlowType, nfcProcessingOptions: NfcModule.Option) :
        EventWithProperties(
            action("NfcReadError"),
            mapOf(
                AnalyticsPropertyKeys.ERROR to error,
                AnalyticsPropertyKeys.NFC_FLOW_TYPE to nfcFlowType,
                AnalyticsPropertyKeys.NFC_PROCESSING_OPTION to nfcProcessingOptions.name,
            )
        )
}
