/*
 * Defines the NFC flow's analytics events as data classes nested in an otherwise empty, stateless
 * NfcEvents. All twelve pass two things to EventWithProperties: an EventMeta with the ACTION
 * category and a name looked up with lookupSecureString, and a property map whose first entry is
 * the capture type. Both are built once, from the constructor parameters, when an instance is
 * created. A caller only needs to construct the event and hand it on as an EventWithProperties.
 * The event name and every key come from numeric lookup keys, and no two classes share one.
 */
package com.sdk.android.client.core.internal.tracking.analytics.trackers

import app.crypto.StringLookup.lookupSecureString
import app.feature.data.remote.model.CardCapabilities
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.AnalyticsCaptureType
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventCategory
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventMeta
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.NfcFlowType
import com.elvevo.terminal.sdk.nfc.module.NfcModule

/** Analytics events of the NFC flow, all tagged with the NFC capture type. */
class NfcEvents {
    /**
     * Session-level failure carrying a non-null error text as its only extra property. Being a
     * data class, two instances with the same text compare equal.
     */
    data class NfcSessionError(
        val error: String
    ) : EventWithProperties(
        EventMeta(
            lookupSecureString("11255"),
            EventCategory.ACTION
        ),
        mapOf(
            lookupSecureString("11256") to AnalyticsCaptureType.NFC,
            lookupSecureString("11254") to error
        )
    )

    /**
     * Records one retry with its flow type, attempt count and option. The option is stored by its
     * name string, while nfcFlowType goes into the map as the object itself.
     */
    data class NfcRetry(
        val nfcFlowType: NfcFlowType,
        val countAttempt: Int,
        val nfcOptions: NfcModule.Option
    ) : EventWithProperties(
        EventMeta(
            lookupSecureString("11461"),
            EventCategory.ACTION
        ),
        mapOf(
            lookupSecureString("11462") to AnalyticsCaptureType.NFC,
            lookupSecureString("11463") to nfcFlowType,
            lookupSecureString("11464") to countAttempt,
            lookupSecureString("11465") to nfcOptions.name
        )
    )

    /**
     * The delay stays a Long in milliseconds next to the Int attempt count. Neither is converted
     * or range-checked here, so zero or negative values pass through unchanged.
     */
    data class NfcRetryDelay(
        val attempts: Int,
        val durationInMs: Long
    ) : EventWithProperties(
        EventMeta(
            lookupSecureString("11303"),
            EventCategory.ACTION
        ),
        mapOf(
            lookupSecureString("11304") to AnalyticsCaptureType.NFC,
            lookupSecureString("11305") to attempts,
            lookupSecureString("11306") to durationInMs
        )
    )

    /**
     * Flattens CardCapabilities into four separate entries (hasCan, hasPin, canLength, pinLength)
     * rather than storing the object. The map lists hasNfcKey before isNfcSupported, the reverse
     * of the constructor order. Null documentType or countryCode become null map values, not
     * missing keys.
     */
    data class NfcDocumentFeatures(
        val isNfcSupported: Boolean,
        val hasNfcKey: Boolean,
        val documentType: DocumentType?,
        val countryCode: CountryCode?,
        val documentFeatures: CardCapabilities
    ) : EventWithProperties(
        EventMeta(
            lookupSecureString("11225"),
            EventCategory.ACTION
        ),
        mapOf(
            lookupSecureString("11226") to AnalyticsCaptureType.NFC,
            lookupSecureString("11227") to hasNfcKey,
            lookupSecureString("11228") to isNfcSupported,
            lookupSecureString("11229") to documentType,
            lookupSecureString("11230") to countryCode,
            lookupSecureString("11231") to documentFeatures.hasCan,
            lookupSecureString("11232") to documentFeatures.hasPin,
            lookupSecureString("11233") to documentFeatures.canLength,
            lookupSecureString("11234") to documentFeatures.pinLength
        )
    )

    /**
     * Unlike NfcSessionError and NfcWarning, the error here is nullable, so its map value can be
     * null.
     */
    data class NfcCardError(
        val error: String?
    ) : EventWithProperties(
        EventMeta(
            lookupSecureString("11369"),
            EventCategory.ACTION
        ),
        mapOf(
            lookupSecureString("11370") to AnalyticsCaptureType.NFC,
            lookupSecureString("11371") to error
        )
    )

    /**
     * Same shape as NfcSessionError, a single required error text, but under its own event name
     * and keys.
     */
    data class NfcWarning(
        val error: String
    ) : EventWithProperties(
        EventMeta(
            lookupSecureString("11360"),
            EventCategory.ACTION
        ),
        mapOf(
            lookupSecureString("11361") to AnalyticsCaptureType.NFC,
            lookupSecureString("11359") to error
        )
    )

    /**
     * Opening event of a flow; document type and country may be null if not yet known to the
     * caller.
     */
    data class NfcFlowStarted(
        val documentType: DocumentType?,
        val countryCode: CountryCode?,
        val nfcFlowType: NfcFlowType
    ) : EventWithProperties(
        EventMeta(
            lookupSecureString("11484"),
            EventCategory.ACTION
        ),
        mapOf(
            lookupSecureString("11485") to AnalyticsCaptureType.NFC,
            lookupSecureString("11486") to documentType,
            lookupSecureString("11487") to countryCode,
            lookupSecureString("11488") to nfcFlowType
        )
    )

    /**
     * Selected, Completed and Cancelled carry the same single flow-type property and differ only
     * in their lookup keys.
     */
    data class NfcFlowSelected(
        val nfcFlowType: NfcFlowType
    ) : EventWithProperties(
        EventMeta(
            lookupSecureString("11292"),
            EventCategory.ACTION
        ),
        mapOf(
            lookupSecureString("11293") to AnalyticsCaptureType.NFC,
            lookupSecureString("11294") to nfcFlowType
        )
    )

    /**
     * Carries only the flow type, so completions of the same flow type produce equal events.
     */
    data class NfcFlowCompleted(
        val nfcFlowType: NfcFlowType
    ) : EventWithProperties(
        EventMeta(
            lookupSecureString("11339"),
            EventCategory.ACTION
        ),
        mapOf(
            lookupSecureString("11340") to AnalyticsCaptureType.NFC,
            lookupSecureString("11341") to nfcFlowType
        )
    )

    /**
     * Cancellation records the flow type alone, with no reason or attempt count.
     */
    data class NfcFlowCancelled(
        val nfcFlowType: NfcFlowType
    ) : EventWithProperties(
        EventMeta(
            lookupSecureString("11475"),
            EventCategory.ACTION
        ),
        mapOf(
            lookupSecureString("11476") to AnalyticsCaptureType.NFC,
            lookupSecureString("11477") to nfcFlowType
        )
    )

    /**
     * Stores only the option's name, matching how NfcRetry and NfcAttempt record options.
     */
    data class NfcOptionsSet(
        val nfcOptions: NfcModule.Option
    ) : EventWithProperties(
        EventMeta(
            lookupSecureString("11428"),
            EventCategory.ACTION
        ),
        mapOf(
            lookupSecureString("11429") to AnalyticsCaptureType.NFC,
            lookupSecureString("11430") to nfcOptions.name
        )
    )

    /**
     * Holds everything NfcRetry records plus document type and country. In the map, countAttempt
     * comes before documentType and countryCode.
     */
    data class NfcAttempt(
        val nfcFlowType: NfcFlowType,
        val documentType: DocumentType?,
        val countryCode: CountryCode?,
        val countAttempt: Int,
        val nfcOptions: NfcModule.Option
    ) : EventWithProperties(
        EventMeta(
            lookupSecureString("11394"),
            EventCategory.ACTION
        ),
        mapOf(
            lookupSecureString("11395") to AnalyticsCaptureType.NFC,
            lookupSecureString("11396") to nfcFlowType,
            lookupSecureString("11397") to countAttempt,
            lookupSecureString("11398") to documentType,
            lookupSecureString("11399") to countryCode,
            lookupSecureString("11400") to nfcOptions.name
        )
    )
}
