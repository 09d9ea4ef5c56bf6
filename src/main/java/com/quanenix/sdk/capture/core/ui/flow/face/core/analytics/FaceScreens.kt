/*
 * Defines the fixed set of face-capture analytics events as subtypes of EventWithProperties. Each
 * event is built from an EventMeta with a name and category, and some events also get a public
 * name and type. Each event also has a property map that puts AnalyticsCaptureType.FACE under its
 * own looked-up key, and the data-class events add one more entry carrying a caller-supplied
 * string. Singleton events resolve their strings once, when the object is first accessed.
 * Data-class events call StringLookup again every time one is constructed.
 */
package com.quanenix.sdk.capture.core.ui.flow.face.core.analytics

import app.crypto.StringLookup
import com.app.sdk.flow.base.analytics.PublicEventType
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventMeta
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.AnalyticsCaptureType
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventCategory

/**
 * Analytics events of the face capture flow. Event names and property keys
 * are resolved at runtime from the protected string table.
 */
object FaceScreens {

    /**
     * Screen event that sets both a public name and PublicEventType.SCREEN. As a Kotlin object,
     * its lookups run once on first access, and every later reference reuses the same instance and
     * map.
     */
    object FaceScreenStart : EventWithProperties(
        event = EventMeta(
            name = StringLookup.lookupSecureString("8399"),
            category = EventCategory.SCREEN,
            publicName = StringLookup.lookupSecureString("8400"),
            publicType = PublicEventType.SCREEN
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("8401") to AnalyticsCaptureType.FACE
        )
    )

    /**
     * Action event that gives no public name or type, so those EventMeta fields keep whatever
     * defaults EventMeta declares.
     */
    object FaceActionStart : EventWithProperties(
        event = EventMeta(
            name = StringLookup.lookupSecureString("8402"),
            category = EventCategory.ACTION
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("8403") to AnalyticsCaptureType.FACE
        )
    )

    /**
     * Carries the detector type as a second property. The companion offers TYPE_MLKit and
     * TYPE_TFLite as values for it, but the constructor accepts any string. As a data class,
     * equals and hashCode compare only faceDetectorType, and each new instance repeats all three
     * lookups.
     */
    data class FaceDetectorConfig(
        val faceDetectorType: String
    ) : EventWithProperties(
        event = EventMeta(
            name = StringLookup.lookupSecureString("8413"),
            category = EventCategory.ACTION
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("8414") to AnalyticsCaptureType.FACE,
            StringLookup.lookupSecureString("8415") to faceDetectorType
        )
    ) {
        /**
         * Holds the detector type constants, which are looked up once when FaceDetectorConfig is
         * initialised rather than for each instance.
         */
        companion object {
            @JvmField
            val TYPE_MLKit: String = StringLookup.lookupSecureString("8410")

            /**
             * Exposed to Java the same way as TYPE_MLKit. When passed as faceDetectorType, it
             * becomes the value under the event's second property key.
             */
            @JvmField
            val TYPE_TFLite: String = StringLookup.lookupSecureString("8411")
        }
    }

    /**
     * Result screen event, built the same way as FaceScreenStart but with its own name, public
     * name and property key ids.
     */
    object FaceScreenResult : EventWithProperties(
        event = EventMeta(
            name = StringLookup.lookupSecureString("8703"),
            category = EventCategory.SCREEN,
            publicName = StringLookup.lookupSecureString("8704"),
            publicType = PublicEventType.SCREEN
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("8705") to AnalyticsCaptureType.FACE
        )
    )

    /**
     * The status is stored verbatim as the second property. Two instances with the same status
     * compare equal even though each ran its own lookups. mapOf keeps only the last value for a
     * repeated key, so both entries survive only while the two looked-up keys differ.
     */
    data class FaceStatusView(
        val status: String
    ) : EventWithProperties(
        event = EventMeta(
            name = StringLookup.lookupSecureString("8723"),
            category = EventCategory.VIEW
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("8724") to AnalyticsCaptureType.FACE,
            StringLookup.lookupSecureString("8725") to status
        )
    )

    /**
     * Settings screen singleton, marked public as a SCREEN event.
     */
    object FaceScreenSettings : EventWithProperties(
        event = EventMeta(
            name = StringLookup.lookupSecureString("8738"),
            category = EventCategory.SCREEN,
            publicName = StringLookup.lookupSecureString("8739"),
            publicType = PublicEventType.SCREEN
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("8740") to AnalyticsCaptureType.FACE
        )
    )

    /**
     * Same shape as FaceStatusView but with a different event name and keys, so the two report to
     * separate events even for the same status string.
     */
    data class FaceStateView(
        val status: String
    ) : EventWithProperties(
        event = EventMeta(
            name = StringLookup.lookupSecureString("8394"),
            category = EventCategory.VIEW
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("8395") to AnalyticsCaptureType.FACE,
            StringLookup.lookupSecureString("8396") to status
        )
    )

    /**
     * Capture screen singleton with a public name and SCREEN public type.
     */
    object FaceScreenCapture : EventWithProperties(
        event = EventMeta(
            name = StringLookup.lookupSecureString("8445"),
            category = EventCategory.SCREEN,
            publicName = StringLookup.lookupSecureString("8446"),
            publicType = PublicEventType.SCREEN
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("8447") to AnalyticsCaptureType.FACE
        )
    )

    /**
     * Action singleton without public fields, carrying only the FACE capture type.
     */
    object FaceActionCapture : EventWithProperties(
        event = EventMeta(
            name = StringLookup.lookupSecureString("8418"),
            category = EventCategory.ACTION
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("8419") to AnalyticsCaptureType.FACE
        )
    )

    /**
     * Category VIEW with a matching PublicEventType.VIEW. In contrast, the VIEW events that take a
     * constructor argument set no public fields.
     */
    object FaceViewOverlay : EventWithProperties(
        event = EventMeta(
            name = StringLookup.lookupSecureString("8741"),
            category = EventCategory.VIEW,
            publicName = StringLookup.lookupSecureString("8742"),
            publicType = PublicEventType.VIEW
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("8743") to AnalyticsCaptureType.FACE
        )
    )

    /**
     * Retry action singleton whose property map holds one entry, FACE under its own key.
     */
    object FaceActionRetry : EventWithProperties(
        event = EventMeta(
            name = StringLookup.lookupSecureString("8759"),
            category = EventCategory.ACTION
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("8760") to AnalyticsCaptureType.FACE
        )
    )

    /**
     * Preview view singleton, marked public as VIEW.
     */
    object FaceViewPreview : EventWithProperties(
        event = EventMeta(
            name = StringLookup.lookupSecureString("8761"),
            category = EventCategory.VIEW,
            publicName = StringLookup.lookupSecureString("8762"),
            publicType = PublicEventType.VIEW
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("8763") to AnalyticsCaptureType.FACE
        )
    )

    /**
     * Cancel action, built the same way as the other action singletons that set no public fields.
     */
    object FaceActionCancel : EventWithProperties(
        event = EventMeta(
            name = StringLookup.lookupSecureString("8764"),
            category = EventCategory.ACTION
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("8765") to AnalyticsCaptureType.FACE
        )
    )

    /**
     * The only SCREEN-category event here that sets neither publicName nor publicType.
     */
    object FaceScreenLoading : EventWithProperties(
        event = EventMeta(
            name = StringLookup.lookupSecureString("8420"),
            category = EventCategory.SCREEN
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("8421") to AnalyticsCaptureType.FACE
        )
    )

    /**
     * Close action singleton that carries only the FACE capture type.
     */
    object FaceActionClose : EventWithProperties(
        event = EventMeta(
            name = StringLookup.lookupSecureString("8443"),
            category = EventCategory.ACTION
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("8444") to AnalyticsCaptureType.FACE
        )
    )

    /**
     * Camera screen singleton, marked public as SCREEN.
     */
    object FaceScreenCamera : EventWithProperties(
        event = EventMeta(
            name = StringLookup.lookupSecureString("8430"),
            category = EventCategory.SCREEN,
            publicName = StringLookup.lookupSecureString("8431"),
            publicType = PublicEventType.SCREEN
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("8432") to AnalyticsCaptureType.FACE
        )
    )

    /**
     * Mask view singleton, marked public as VIEW.
     */
    object FaceViewMask : EventWithProperties(
        event = EventMeta(
            name = StringLookup.lookupSecureString("8440"),
            category = EventCategory.VIEW,
            publicName = StringLookup.lookupSecureString("8441"),
            publicType = PublicEventType.VIEW
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("8442") to AnalyticsCaptureType.FACE
        )
    )

    /**
     * Help screen singleton, marked public as SCREEN.
     */
    object FaceScreenHelp : EventWithProperties(
        event = EventMeta(
            name = StringLookup.lookupSecureString("8696"),
            category = EventCategory.SCREEN,
            publicName = StringLookup.lookupSecureString("8697"),
            publicType = PublicEventType.SCREEN
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("8698") to AnalyticsCaptureType.FACE
        )
    )

    /**
     * Confirm action singleton with no public fields.
     */
    object FaceActionConfirm : EventWithProperties(
        event = EventMeta(
            name = StringLookup.lookupSecureString("8699"),
            category = EventCategory.ACTION
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("8700") to AnalyticsCaptureType.FACE
        )
    )

    /**
     * Skip action singleton with no public fields.
     */
    object FaceActionSkip : EventWithProperties(
        event = EventMeta(
            name = StringLookup.lookupSecureString("8701"),
            category = EventCategory.ACTION
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("8702") to AnalyticsCaptureType.FACE
        )
    )

    /**
     * errorMessage goes into the property map unchanged, so the event carries exactly the text the
     * caller passes. Equality compares only errorMessage.
     */
    data class FaceErrorView(
        val errorMessage: String
    ) : EventWithProperties(
        event = EventMeta(
            name = StringLookup.lookupSecureString("8691"),
            category = EventCategory.VIEW
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("8692") to AnalyticsCaptureType.FACE,
            StringLookup.lookupSecureString("8693") to errorMessage
        )
    )

    /**
     * Same field as FaceErrorView but a different event name and keys, so the choice between the
     * two decides which event records the message.
     */
    data class FaceErrorDialog(
        val errorMessage: String
    ) : EventWithProperties(
        event = EventMeta(
            name = StringLookup.lookupSecureString("8405"),
            category = EventCategory.VIEW
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("8406") to AnalyticsCaptureType.FACE,
            StringLookup.lookupSecureString("8407") to errorMessage
        )
    )

    /**
     * VIEW event with no public fields and no extra property, carrying only the FACE capture type.
     */
    object FaceViewDefault : EventWithProperties(
        event = EventMeta(
            name = StringLookup.lookupSecureString("8428"),
            category = EventCategory.VIEW
        ),
        properties = mapOf(
            StringLookup.lookupSecureString("8429") to AnalyticsCaptureType.FACE
        )
    )
}
