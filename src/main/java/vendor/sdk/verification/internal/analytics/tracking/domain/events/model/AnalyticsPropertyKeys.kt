/*
 * Supplies the string keys that name custom properties on analytics events. Each key is resolved
 * through StringLookup from a numeric id, not written as a literal, and no two fields share an id.
 * Because the values are plain vals in an object, every lookup runs once, the first time the
 * object is initialized, so touching any one key resolves all of them. @JvmField exposes each key
 * to Java as a static field rather than through a getter. The keys are not const, so they cannot
 * be used where a compile-time constant is required, such as annotation arguments.
 */
package vendor.sdk.verification.internal.analytics.tracking.domain.events.model

import app.crypto.StringLookup

/**
 * Property keys for custom properties in analytics events
 */
object AnalyticsPropertyKeys {
    /**
     * Public key; changing its id changes the property name under which every event using it is
     * reported.
     */
    @JvmField
    val DOCUMENT_TYPE: String = StringLookup.lookupSecureString("10880")

    @JvmField
    val DOCUMENT_SIDE: String = StringLookup.lookupSecureString("10878")

    /**
     * Internal, so Kotlin code outside this module cannot reference it, unlike most keys here.
     */
    @JvmField
    internal val CAPTURE_FORMAT: String = StringLookup.lookupSecureString("10866")

    @JvmField
    val IS_AUTO_CAPTURE_USED: String = StringLookup.lookupSecureString("10896")

    /**
     * A separate id from IS_AUTO_CAPTURE_USED and IS_AUTOCAPTURE, so these three are distinct keys
     * and must not be merged.
     */
    @JvmField
    val IS_AUTO_CAPTURE_ENABLED: String = StringLookup.lookupSecureString("10895")

    @JvmField
    internal val IS_AUTOCAPTURE: String = StringLookup.lookupSecureString("10894")

    @JvmField
    val DOCUMENT_FORMAT: String = StringLookup.lookupSecureString("10876")

    @JvmField
    val WARNING_SHOWN: String = StringLookup.lookupSecureString("10916")

    /**
     * Internal key, like the other internal fields here, is limited to this module.
     */
    @JvmField
    internal val IS_BLOCKING: String = StringLookup.lookupSecureString("10897")

    @JvmField
    val WARNING_ORIGIN: String = StringLookup.lookupSecureString("10915")

    @JvmField
    internal val WARNINGS: String = StringLookup.lookupSecureString("10914")

    @JvmField
    val STEP: String = StringLookup.lookupSecureString("10911")

    @JvmField
    val ERROR_MESSAGE: String = StringLookup.lookupSecureString("10884")

    /**
     * Has its own id, distinct from ERROR_MESSAGE, so error text and error value can be reported
     * as separate properties.
     */
    @JvmField
    val ERROR: String = StringLookup.lookupSecureString("10883")

    /**
     * Internal, so code outside this module must use other keys for country data.
     */
    @JvmField
    internal val COUNTRY_CODE: String = StringLookup.lookupSecureString("10868")

    @JvmField
    val DOCUMENT_LIST_SOURCE: String = StringLookup.lookupSecureString("10877")

    /**
     * Has its own id, separate from DOCUMENT_LIST_SOURCE, so it is a separate key from that one.
     */
    @JvmField
    val DOCUMENT_SOURCE_REMOTE: String = StringLookup.lookupSecureString("10879")

    @JvmField
    val INIT_THEME: String = StringLookup.lookupSecureString("10893")

    @JvmField
    val INIT_LANGUAGE: String = StringLookup.lookupSecureString("10892")

    @JvmField
    val DISPLAYED_THEME: String = StringLookup.lookupSecureString("10875")

    @JvmField
    val DISPLAYED_LANGUAGE: String = StringLookup.lookupSecureString("10874")

    @JvmField
    val DEVICE_THEME: String = StringLookup.lookupSecureString("10872")

    @JvmField
    val DEVICE_LANGUAGE: String = StringLookup.lookupSecureString("10871")

    /**
     * The lookup runs during object initialization, so a failure here would stop initialization of
     * the whole object, not just this field.
     */
    @JvmField
    val COMBINED_COUNTRY_AND_DOCUMENT_SELECTION: String = StringLookup.lookupSecureString("10867")

    @JvmField
    val AVC_CAPTURE_STATUS: String = StringLookup.lookupSecureString("10863")

    @JvmField
    val AVC_ALIGNMENT_STATUS: String = StringLookup.lookupSecureString("10862")

    @JvmField
    val FACE_CAPTURE_STATUS: String = StringLookup.lookupSecureString("10886")

    @JvmField
    val AVC_FACE_DETECTOR_TYPE: String = StringLookup.lookupSecureString("10864")

    @JvmField
    val IS_DEVICE_NFC_CAPABLE: String = StringLookup.lookupSecureString("10898")

    @JvmField
    val IS_NFC_FEATURE_ENABLED: String = StringLookup.lookupSecureString("10899")

    @JvmField
    val IS_NFC_SUPPORTED: String = StringLookup.lookupSecureString("10900")

    @JvmField
    val DURATION: String = StringLookup.lookupSecureString("10881")

    /**
     * Distinct from MAX_RETRY_COUNT below, which has its own id, so the two must be kept apart.
     */
    @JvmField
    val RETRY_COUNT: String = StringLookup.lookupSecureString("10910")

    @JvmField
    val HAS_CAN: String = StringLookup.lookupSecureString("10889")

    @JvmField
    val HAS_PIN: String = StringLookup.lookupSecureString("10891")

    @JvmField
    val HAS_NFC_KEY: String = StringLookup.lookupSecureString("10890")

    @JvmField
    val NFC_FLOW_TYPE: String = StringLookup.lookupSecureString("10903")

    @JvmField
    val NFC_PROCESSING_OPTION: String = StringLookup.lookupSecureString("10904")

    @JvmField
    val LIVENESS_CHALLENGE_TYPE: String = StringLookup.lookupSecureString("10901")

    @JvmField
    val GENERIC_DOCUMENT_TITLE: String = StringLookup.lookupSecureString("10888")

    @JvmField
    val GENERIC_DOCUMENT_PAGES: String = StringLookup.lookupSecureString("10887")

    @JvmField
    val DID_EXTRACT_MRZ: String = StringLookup.lookupSecureString("10873")

    @JvmField
    val PIN_LENGTH: String = StringLookup.lookupSecureString("10908")

    @JvmField
    val CAN_LENGTH: String = StringLookup.lookupSecureString("10865")

    /**
     * PREFILLED, CAN_LENGTH and ENTRY_ATTEMPTS are three separate keys, each with its own id.
     */
    @JvmField
    val PREFILLED: String = StringLookup.lookupSecureString("10909")

    @JvmField
    val ENTRY_ATTEMPTS: String = StringLookup.lookupSecureString("10882")

    @JvmField
    val PERMISSION_STATUS: String = StringLookup.lookupSecureString("10907")

    @JvmField
    val PERMISSIONS_REQUIRED: String = StringLookup.lookupSecureString("10906")

    /**
     * Internal, while the neighbouring permission keys are public.
     */
    @JvmField
    internal val PERMISSIONS_GRANTED: String = StringLookup.lookupSecureString("10905")

    @JvmField
    val VIDEO_CAPTURE_STEP: String = StringLookup.lookupSecureString("10913")

    @JvmField
    val UI_ALERTS: String = StringLookup.lookupSecureString("10912")

    @JvmField
    val EVENT_TYPE: String = StringLookup.lookupSecureString("10885")

    /**
     * COUNT_REJECTION and COUNT_ATTEMPT have neighbouring but different ids, so they are separate
     * keys.
     */
    @JvmField
    val COUNT_REJECTION: String = StringLookup.lookupSecureString("10870")

    @JvmField
    val COUNT_ATTEMPT: String = StringLookup.lookupSecureString("10869")

    /**
     * The last key here; a new key needs its own field and an id not used by any other field.
     */
    @JvmField
    val MAX_RETRY_COUNT: String = StringLookup.lookupSecureString("10902")
}
