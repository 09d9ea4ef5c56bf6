/*
 * Defines the analytics events for the document capture flow. Each one is a subclass of
 * EventWithProperties that fixes its name and category and fills a properties map from its
 * constructor arguments. Event names and property keys are resolved at construction through
 * StringLookup.lookupSecureString, and each event looks up its own set of ids. Most events read
 * their document fields from a CaptureDataBundle. The two error events take a nullable side
 * instead and express the failure as a DocumentWarning. The companion's fromErrorType is used only
 * by DocumentErrorTypeEvent, and no event relies on another event or on any call order.
 */
package com.sdk.android.client.core.internal.tracking.analytics.trackers

import app.crypto.StringLookup
import app.feature.data.remote.model.DocumentSide
import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import com.app.sdk.flow.base.analytics.PublicEventType
import sdk.core.capture.flow.document.model.KeyVariant
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.AnalyticsCaptureType
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.DocumentWarning
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventCategory
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventMeta
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventParam
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.MediaType2
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.SourceOrigin

/**
 * Holds the nested event classes. They are nested, not inner, so they are built without a
 * DocumentEvents instance, and the only thing they share is the companion function.
 */
class DocumentEvents {
    /**
     * Takes no arguments, so every instance carries the same name, the ACTION category and a
     * single property marking the capture type as DOCUMENT. It passes no publicType, so
     * EventMeta's default applies.
     */
    class DocumentStartEvent : EventWithProperties(
        EventMeta(
            name = StringLookup.lookupSecureString("10607"),
            category = EventCategory.ACTION
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("10608") to AnalyticsCaptureType.DOCUMENT
        )
    )

    /**
     * A VIEW event. The boolean under key id 10777 is computed, not passed in: it is true only
     * when takenPhotoCount exceeds maxRetryCount. For example, 3 photos with a max of 2 gives
     * true, while 2 with a max of 2 gives false. A null warningShown is stored as a null entry.
     * isRemoteWarning picks SourceOrigin.REMOTE when true and DEVICE otherwise. As a data class,
     * equality compares the six constructor values, not the built map.
     */
    data class DocumentWarningEvent(
        val documentData: CaptureDataBundle,
        val takenPhotoCount: Int,
        val maxRetryCount: Int,
        val warnings: Map<String, DocumentWarning.Severity>,
        val warningShown: String?,
        val isRemoteWarning: Boolean
    ) : EventWithProperties(
        EventMeta(StringLookup.lookupSecureString("10769"), EventCategory.VIEW),
        mapOf(
            StringLookup.lookupSecureString("10770") to AnalyticsCaptureType.DOCUMENT,
            StringLookup.lookupSecureString("10771") to documentData.documentType,
            StringLookup.lookupSecureString("10772") to documentData.documentSide,
            StringLookup.lookupSecureString("10773") to documentData.documentFormat,
            StringLookup.lookupSecureString("10774") to documentData.countryCode,
            StringLookup.lookupSecureString("10775") to takenPhotoCount,
            StringLookup.lookupSecureString("10776") to maxRetryCount,
            StringLookup.lookupSecureString("10777") to (takenPhotoCount > maxRetryCount),
            StringLookup.lookupSecureString("10768") to warnings,
            StringLookup.lookupSecureString("10778") to warningShown,
            StringLookup.lookupSecureString("10779") to if (isRemoteWarning) SourceOrigin.REMOTE else SourceOrigin.DEVICE
        )
    )

    /**
     * Unlike the warning event, this one has no computed over-limit flag. It adds isAutoCaptured,
     * the bundle's documentTitle and genericDocPages, and maps isRemoteOrigin to REMOTE or DEVICE.
     * It is a SCREEN event that also sets publicType SCREEN.
     */
    data class DocumentRetryEvent(
        val documentData: CaptureDataBundle,
        val takenPhotoCount: Int,
        val maxRetryCount: Int,
        val warnings: Map<String, DocumentWarning.Severity>,
        val isRemoteOrigin: Boolean,
        val isAutoCaptured: Boolean
    ) : EventWithProperties(
        EventMeta(StringLookup.lookupSecureString("10706"), EventCategory.SCREEN, publicType = PublicEventType.SCREEN),
        mapOf(
            StringLookup.lookupSecureString("10707") to AnalyticsCaptureType.DOCUMENT,
            StringLookup.lookupSecureString("10708") to documentData.documentType,
            StringLookup.lookupSecureString("10709") to documentData.documentSide,
            StringLookup.lookupSecureString("10710") to documentData.countryCode,
            StringLookup.lookupSecureString("10711") to documentData.documentFormat,
            StringLookup.lookupSecureString("10712") to takenPhotoCount,
            StringLookup.lookupSecureString("10713") to maxRetryCount,
            StringLookup.lookupSecureString("10705") to warnings,
            StringLookup.lookupSecureString("10714") to if (isRemoteOrigin) SourceOrigin.REMOTE else SourceOrigin.DEVICE,
            StringLookup.lookupSecureString("10715") to isAutoCaptured,
            StringLookup.lookupSecureString("10716") to documentData.documentTitle,
            StringLookup.lookupSecureString("10717") to documentData.genericDocPages
        )
    )

    /**
     * Here EventMeta gets an extra third positional string lookup before publicType, which the
     * other events leave out. It pairs the ACTION category with publicType SCREEN.
     * isAutoCaptureUsed defaults to false, so callers that omit it report auto capture as unused
     * even when isAutoCaptureEnabled is true. The media kind is derived: captureType.isVideo()
     * returning true gives MediaType2.VIDEO, otherwise IMAGE.
     */
    data class DocumentNfcEvent(
        val documentData: CaptureDataBundle,
        val takenPhotoCount: Int,
        val maxRetryCount: Int,
        val isAutoCaptureEnabled: Boolean,
        val isAutoCaptureUsed: Boolean = false,
        val hasMrzLines: Boolean,
        val isDeviceNfcCapable: Boolean,
        val isNfcFeatureEnabled: Boolean
    ) : EventWithProperties(
        EventMeta(StringLookup.lookupSecureString("10641"), EventCategory.ACTION, StringLookup.lookupSecureString("10642"), PublicEventType.SCREEN),
        mapOf(
            StringLookup.lookupSecureString("10643") to AnalyticsCaptureType.DOCUMENT,
            StringLookup.lookupSecureString("10644") to documentData.documentType,
            StringLookup.lookupSecureString("10645") to documentData.documentSide,
            StringLookup.lookupSecureString("10646") to documentData.documentFormat,
            StringLookup.lookupSecureString("10647") to documentData.countryCode,
            StringLookup.lookupSecureString("10648") to takenPhotoCount,
            StringLookup.lookupSecureString("10649") to maxRetryCount,
            StringLookup.lookupSecureString("10650") to if (documentData.captureType.isVideo()) MediaType2.VIDEO else MediaType2.IMAGE,
            StringLookup.lookupSecureString("10651") to hasMrzLines,
            StringLookup.lookupSecureString("10652") to isAutoCaptureEnabled,
            StringLookup.lookupSecureString("10653") to isAutoCaptureUsed,
            StringLookup.lookupSecureString("10654") to isDeviceNfcCapable,
            StringLookup.lookupSecureString("10655") to isNfcFeatureEnabled,
            StringLookup.lookupSecureString("10656") to documentData.documentTitle,
            StringLookup.lookupSecureString("10657") to documentData.genericDocPages
        )
    )

    /**
     * Whether the screen is in portrait goes into extraPublicProperties, not properties, so it sits apart from
     * the document fields reported with the event.
     */
    data class DocumentPreviewEvent(
        val documentData: CaptureDataBundle,
        val isPortrait: Boolean,
        val isAutoCaptureEnabled: Boolean
    ) : EventWithProperties(
        EventMeta(
            name = StringLookup.lookupSecureString("11494"),
            category = EventCategory.SCREEN,
            publicType = PublicEventType.SCREEN
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("11495") to AnalyticsCaptureType.DOCUMENT,
            StringLookup.lookupSecureString("11496") to documentData.documentType,
            StringLookup.lookupSecureString("11497") to documentData.documentSide,
            StringLookup.lookupSecureString("11498") to documentData.countryCode,
            StringLookup.lookupSecureString("11499") to documentData.documentFormat,
            StringLookup.lookupSecureString("11500") to isAutoCaptureEnabled,
            StringLookup.lookupSecureString("11501") to documentData.documentTitle,
            StringLookup.lookupSecureString("11502") to documentData.genericDocPages
        ),
        extraPublicProperties = mapOf(EventParam.IS_PORTRAIT to isPortrait)
    )

    /**
     * Needs only the bundle. It reports the preview event's document fields without
     * isAutoCaptureEnabled or the portrait flag, so the map has seven entries, under ACTION with
     * publicType ACTION.
     */
    data class DocumentActionEvent(
        val documentData: CaptureDataBundle
    ) : EventWithProperties(
        EventMeta(StringLookup.lookupSecureString("11530"), EventCategory.ACTION, publicType = PublicEventType.ACTION),
        mapOf(
            StringLookup.lookupSecureString("11531") to AnalyticsCaptureType.DOCUMENT,
            StringLookup.lookupSecureString("11532") to documentData.documentType,
            StringLookup.lookupSecureString("11533") to documentData.documentSide,
            StringLookup.lookupSecureString("11534") to documentData.countryCode,
            StringLookup.lookupSecureString("11535") to documentData.documentFormat,
            StringLookup.lookupSecureString("11536") to documentData.documentTitle,
            StringLookup.lookupSecureString("11537") to documentData.genericDocPages
        )
    )

    /**
     * A plain class whose parameters are not properties. The side and message can be read only
     * through the built map, and instances compare by identity, not by value. Both arguments may
     * be null and are then stored as null entries.
     */
    class DocumentErrorEvent(
        documentSide: DocumentSide?,
        errorMessage: String? = null
    ) : EventWithProperties(
        EventMeta(
            name = StringLookup.lookupSecureString("11509"),
            category = EventCategory.VIEW
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("11510") to AnalyticsCaptureType.DOCUMENT,
            StringLookup.lookupSecureString("11511") to documentSide,
            StringLookup.lookupSecureString("11512") to errorMessage,
            StringLookup.lookupSecureString("11513") to errorMessage?.let {
                // A warning object is created only when errorMessage is non-null, and a null
                // message leaves this entry null. Whether an ERROR severity is reported therefore
                // depends on the message being present, not on its content.
                DocumentWarning(severity = DocumentWarning.Severity.ERROR)
            }
        )
    )

    /**
     * Converts the KeyVariant into a DocumentWarning through fromErrorType. That function is
     * private to the companion but still callable here, because a nested class can see the private
     * members of its outer class's companion. Any variant outside the five handled branches gives
     * a null value for this key.
     */
    class DocumentErrorTypeEvent(
        errorType: KeyVariant,
        documentSide: DocumentSide?
    ) : EventWithProperties(
        EventMeta(
            name = StringLookup.lookupSecureString("10727"),
            category = EventCategory.VIEW
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("10728") to AnalyticsCaptureType.DOCUMENT,
            StringLookup.lookupSecureString("10729") to documentSide,
            StringLookup.lookupSecureString("10730") to DocumentEvents.fromErrorType(errorType)
        )
    )

    /**
     * Private, so only code inside DocumentEvents, including its nested events, can call the
     * conversion.
     */
    companion object {
        // Flags the warning field that belongs to the given error type as an error; other types map to null.
        private fun fromErrorType(errorType: KeyVariant): DocumentWarning? {
            // Each handled branch sets exactly one named DocumentWarning parameter to ERROR and
            // leaves the rest at the constructor defaults. DocumentErrorEvent instead sets the
            // severity parameter. Because the branches use is checks, the first one whose type
            // matches the value wins.
            return when (errorType) {
                is KeyVariant.KeyVariantB -> DocumentWarning(status = DocumentWarning.Severity.ERROR)
                is KeyVariant.KeyVariantC -> DocumentWarning(timestamp = DocumentWarning.Severity.ERROR)
                is KeyVariant.KeyVariantE -> DocumentWarning(metadata = DocumentWarning.Severity.ERROR)
                is KeyVariant.KeyVariantG -> DocumentWarning(details = DocumentWarning.Severity.ERROR)
                is KeyVariant.KeyVariantH -> DocumentWarning(summary = DocumentWarning.Severity.ERROR)
                else -> null
            }
        }
    }
}
