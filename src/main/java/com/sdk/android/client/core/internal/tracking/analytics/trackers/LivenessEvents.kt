/*
 * Defines the face-liveness analytics events as nested subclasses of EventWithProperties, each
 * fixing an EventMeta and a property map. Every event tags its map with AnalyticsCaptureType.FACE.
 * The map keys, event names and public names all come from StringLookup.lookupSecureString with
 * fixed numeric keys. The parameterised events add durations, photo and rejection counts, a
 * challenge type or a capture error. The capture-outcome events derive a CaptureStatus from
 * whether that error is null. Two of them also derive a DocumentWarning, and four send isPortrait
 * through extraPublicProperties rather than the ordinary map.
 */
package com.sdk.android.client.core.internal.tracking.analytics.trackers

import app.crypto.StringLookup
import com.app.sdk.flow.base.analytics.PublicEventType
import com.dallavex.verification.android.sdk.error.CaptureError
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.AnalyticsCaptureType
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.CaptureStatus
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.DocumentWarning
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventCategory
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventMeta
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventParam
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.EventWithProperties
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ChallengeType

/**
 * Acts only as a namespace and holds no state of its own. Each nested object runs its lookups and
 * builds its map once, on first access, and then reuses them. Each nested class does the same work
 * again in every constructor call, so callers get a fresh map per instance.
 */
internal object LivenessEvents {
    /**
     * Screen event for one liveness step. The step value reuses key 11439, the same key as the
     * capture-type entry, as a prefix and appends livenessStep in decimal. For example, step 3
     * yields that looked-up text followed by "3", and a negative step keeps its minus sign.
     * challengeType is stored as the raw String, whereas ChallengeActionEvent stores a
     * ChallengeType value.
     */
    class ChallengeStepEvent(
        livenessStep: Int,
        challengeType: String,
    ) :
        EventWithProperties(
            event =
            EventMeta(
                name = StringLookup.lookupSecureString("11437"),
                category = EventCategory.SCREEN,
                publicName = StringLookup.lookupSecureString("11438"),
                publicType = PublicEventType.SCREEN,
            ),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11439") to AnalyticsCaptureType.FACE,
                StringLookup.lookupSecureString("11440") to StringBuilder(StringLookup.lookupSecureString("11439")).append(livenessStep)
                    .toString(),
                StringLookup.lookupSecureString("11441") to challengeType,
            ),
        )

    /**
     * Singleton whose internal category is ACTION while its publicType is SCREEN, so the two
     * classifications differ. Every reference shares the one instance and the map built on first
     * access.
     */
    object ConfirmScreenEvent :
        EventWithProperties(
            event =
            EventMeta(
                name = StringLookup.lookupSecureString("11411"),
                category = EventCategory.ACTION,
                publicName = StringLookup.lookupSecureString("11412"),
                publicType = PublicEventType.SCREEN,
            ),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11413") to AnalyticsCaptureType.FACE,
            ),
        )

    /**
     * A parameterless class, so each construction repeats the lookups and builds an equal but
     * separate map. It sets neither publicName nor publicType and records only the capture type.
     */
    class SelfieActionEvent :
        EventWithProperties(
            event = EventMeta(name = StringLookup.lookupSecureString("11390"), category = EventCategory.ACTION),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11391") to AnalyticsCaptureType.FACE,
            ),
        )

    /**
     * Same shape as SelfieActionEvent under its own name key. The capture type is its only
     * property.
     */
    class VideoActionEvent :
        EventWithProperties(
            event = EventMeta(name = StringLookup.lookupSecureString("11217"), category = EventCategory.ACTION),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11218") to AnalyticsCaptureType.FACE,
            ),
        )

    /**
     * Singleton that carries both an internal and a public name. Its category is ACTION internally
     * but SCREEN publicly, as with ConfirmScreenEvent.
     */
    object GuideScreenEvent :
        EventWithProperties(
            event =
            EventMeta(
                name = StringLookup.lookupSecureString("11204"),
                category = EventCategory.ACTION,
                publicName = StringLookup.lookupSecureString("11205"),
                publicType = PublicEventType.SCREEN,
            ),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11206") to AnalyticsCaptureType.FACE,
            ),
        )

    /**
     * VIEW-category singleton whose warning entry is a DocumentWarning built with Severity.WARNING
     * passed by position. The failure events below instead name the noFace or multipleFaces
     * argument. Because this is an object, the one DocumentWarning instance is shared by every
     * reference.
     */
    object WarningViewEvent :
        EventWithProperties(
            event =
            EventMeta(
                name = StringLookup.lookupSecureString("10960"),
                category = EventCategory.VIEW,
            ),
            properties =
            mapOf(
                StringLookup.lookupSecureString("10961") to AnalyticsCaptureType.FACE,
                StringLookup.lookupSecureString("10962") to DocumentWarning(DocumentWarning.Severity.WARNING),
            ),
        )

    /**
     * Records the caller's CaptureStatus and duration exactly as given. Unlike the capture-outcome
     * events further down, the status here is not derived from an error, and nothing checks it
     * against one.
     */
    class CaptureStatusActionEvent(
        captureStatus: CaptureStatus,
        duration: Long,
    ) :
        EventWithProperties(
            event =
            EventMeta(
                name = StringLookup.lookupSecureString("11365"),
                category = EventCategory.ACTION,
            ),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11366") to AnalyticsCaptureType.FACE,
                StringLookup.lookupSecureString("11367") to duration,
                StringLookup.lookupSecureString("11368") to captureStatus,
            ),
        )

    /**
     * Singleton action event with only the capture-type property and no public name.
     */
    object FaceActionEvent :
        EventWithProperties(
            event = EventMeta(name = StringLookup.lookupSecureString("11154"), category = EventCategory.ACTION),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11155") to AnalyticsCaptureType.FACE,
            ),
        )

    /**
     * Parameterless class form with no public name; each instance gets its own freshly built map.
     */
    class IntroActionEvent :
        EventWithProperties(
            event = EventMeta(name = StringLookup.lookupSecureString("11301"), category = EventCategory.ACTION),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11302") to AnalyticsCaptureType.FACE,
            ),
        )

    /**
     * A class rather than an object even though it takes no arguments. It still sets publicName
     * and publicType SCREEN while its category is ACTION.
     */
    class CameraActionEvent :
        EventWithProperties(
            event =
            EventMeta(
                name = StringLookup.lookupSecureString("11335"),
                category = EventCategory.ACTION,
                publicName = StringLookup.lookupSecureString("11336"),
                publicType = PublicEventType.SCREEN,
            ),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11337") to AnalyticsCaptureType.FACE,
            ),
        )

    /**
     * SCREEN in both its internal category and its publicType. It differs from FaceScreenEvent
     * only by its name keys.
     */
    object FaceScreenStartEvent :
        EventWithProperties(
            event =
            EventMeta(
                name = StringLookup.lookupSecureString("11373"),
                category = EventCategory.SCREEN,
                publicName = StringLookup.lookupSecureString("11374"),
                publicType = PublicEventType.SCREEN,
            ),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11375") to AnalyticsCaptureType.FACE,
            ),
        )

    /**
     * Singleton with name and category only. Like the cancel and retry singletons below, it
     * records nothing beyond the capture type.
     */
    object FaceDoneActionEvent :
        EventWithProperties(
            event = EventMeta(name = StringLookup.lookupSecureString("11388"), category = EventCategory.ACTION),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11389") to AnalyticsCaptureType.FACE,
            ),
        )

    /**
     * Same shape as FaceDoneActionEvent under separate keys.
     */
    object FaceCancelActionEvent :
        EventWithProperties(
            event = EventMeta(name = StringLookup.lookupSecureString("11376"), category = EventCategory.ACTION),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11377") to AnalyticsCaptureType.FACE,
            ),
        )

    /**
     * Same shape again; it carries no error, count or status despite following a retry.
     */
    object FaceRetryActionEvent :
        EventWithProperties(
            event = EventMeta(name = StringLookup.lookupSecureString("11156"), category = EventCategory.ACTION),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11157") to AnalyticsCaptureType.FACE,
            ),
        )

    /**
     * duration is stored as the Long passed in, with no unit conversion or range check. Zero or
     * negative values are recorded unchanged.
     */
    class UploadActionEvent(
        duration: Long,
    ) :
        EventWithProperties(
            event =
            EventMeta(
                name = StringLookup.lookupSecureString("11408"),
                category = EventCategory.ACTION,
            ),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11409") to AnalyticsCaptureType.FACE,
                StringLookup.lookupSecureString("11410") to duration,
            ),
        )

    /**
     * Records AnalyticsCaptureType.FACE like every other event here, with no document-specific
     * property.
     */
    class DocumentActionEvent :
        EventWithProperties(
            event =
            EventMeta(
                name = StringLookup.lookupSecureString("11207"),
                category = EventCategory.ACTION,
            ),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11208") to AnalyticsCaptureType.FACE,
            ),
        )

    /**
     * Nothing here measures time or links this event to DurationStartActionEvent. The caller
     * computes the duration and passes it in, and it is stored unchanged.
     */
    class DurationEndActionEvent(
        duration: Long,
    ) :
        EventWithProperties(
            event =
            EventMeta(
                name = StringLookup.lookupSecureString("11241"),
                category = EventCategory.ACTION,
            ),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11242") to AnalyticsCaptureType.FACE,
                StringLookup.lookupSecureString("11243") to duration,
            ),
        )

    /**
     * Parameterless action event; each instance rebuilds the same one-entry map.
     */
    class ReadyActionEvent :
        EventWithProperties(
            event =
            EventMeta(
                name = StringLookup.lookupSecureString("11357"),
                category = EventCategory.ACTION,
            ),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11358") to AnalyticsCaptureType.FACE,
            ),
        )

    /**
     * Same one-entry shape as ReadyActionEvent under its own keys.
     */
    class StartActionEvent :
        EventWithProperties(
            event =
            EventMeta(
                name = StringLookup.lookupSecureString("11344"),
                category = EventCategory.ACTION,
            ),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11345") to AnalyticsCaptureType.FACE,
            ),
        )

    /**
     * Takes a duration just as DurationEndActionEvent does. A start event therefore also needs a
     * caller-supplied value rather than a timestamp taken here.
     */
    class DurationStartActionEvent(
        duration: Long,
    ) :
        EventWithProperties(
            event =
            EventMeta(
                name = StringLookup.lookupSecureString("11259"),
                category = EventCategory.ACTION,
            ),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11260") to AnalyticsCaptureType.FACE,
                StringLookup.lookupSecureString("11261") to duration,
            ),
        )

    /**
     * Stores the ChallengeType value itself, not a string form. How that value is rendered is left
     * to whatever reads the property map.
     */
    class ChallengeActionEvent(
        challengeType: ChallengeType,
    ) :
        EventWithProperties(
            event =
            EventMeta(
                name = StringLookup.lookupSecureString("11251"),
                category = EventCategory.ACTION,
            ),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11252") to AnalyticsCaptureType.FACE,
                StringLookup.lookupSecureString("11253") to challengeType,
            ),
        )

    /**
     * Same two properties as ChallengeActionEvent under different keys. Its name key is the only
     * thing that separates a challenge start from a challenge action.
     */
    class ChallengeStartActionEvent(
        challengeType: ChallengeType,
    ) : EventWithProperties(
        event =
        EventMeta(
            name = StringLookup.lookupSecureString("11298"),
            category = EventCategory.ACTION,
        ),
        properties =
        mapOf(
            StringLookup.lookupSecureString("11299") to AnalyticsCaptureType.FACE,
            StringLookup.lookupSecureString("11300") to challengeType,
        ),
    )

    /**
     * SCREEN singleton with public name and type, built once on first access.
     */
    object FaceScreenEvent :
        EventWithProperties(
            event =
            EventMeta(
                name = StringLookup.lookupSecureString("11138"),
                category = EventCategory.SCREEN,
                publicName = StringLookup.lookupSecureString("11139"),
                publicType = PublicEventType.SCREEN,
            ),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11140") to AnalyticsCaptureType.FACE,
            ),
        )

    /**
     * Derives the status solely from errorType. A null error gives CaptureStatus.SUCCESS and
     * stores null in the error entry. For example, errorType CaptureError.NoFaceDetected with
     * takenPhotoCount 2 and rejectionCount 1 gives ERROR alongside 2 and 1. The counts are not
     * validated, so a rejection count larger than the photo count is recorded as given.
     */
    class CaptureReviewActionEvent(
        errorType: CaptureError?,
        takenPhotoCount: Int,
        rejectionCount: Int,
    ) : EventWithProperties(
        event =
        EventMeta(
            name = StringLookup.lookupSecureString("10989"),
            category = EventCategory.ACTION,
        ),
        properties =
        mapOf(
            StringLookup.lookupSecureString("10990") to AnalyticsCaptureType.FACE,
            StringLookup.lookupSecureString("10991") to takenPhotoCount,
            StringLookup.lookupSecureString("10992") to rejectionCount,
            StringLookup.lookupSecureString("10993") to errorType,
            StringLookup.lookupSecureString("10994") to
                if (errorType == null)
                    CaptureStatus.SUCCESS
                else
                    CaptureStatus.ERROR,
        ),
    )

    /**
     * Same status derivation as CaptureReviewActionEvent; only the name keys and the order of
     * entries differ. mapOf keeps that listing order when the map is iterated.
     */
    class CaptureSubmitActionEvent(
        errorType: CaptureError?,
        takenPhotoCount: Int,
        rejectionCount: Int,
    ) :
        EventWithProperties(
            event =
            EventMeta(
                name = StringLookup.lookupSecureString("11054"),
                category = EventCategory.ACTION,
            ),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11055") to AnalyticsCaptureType.FACE,
                StringLookup.lookupSecureString("11056") to errorType,
                StringLookup.lookupSecureString("11057") to takenPhotoCount,
                StringLookup.lookupSecureString("11058") to rejectionCount,
                StringLookup.lookupSecureString("11059") to
                    if (errorType == null)
                        CaptureStatus.SUCCESS
                    else
                        CaptureStatus.ERROR,
            ),
        )

    /**
     * A null errorType is still recorded as SUCCESS here. The status comes only from the null
     * check, not from which event is constructed.
     */
    class CaptureErrorActionEvent(
        errorType: CaptureError?,
        takenPhotoCount: Int,
        rejectionCount: Int,
    ) :
        EventWithProperties(
            event =
            EventMeta(
                name = StringLookup.lookupSecureString("11095"),
                category = EventCategory.ACTION,
            ),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11096") to AnalyticsCaptureType.FACE,
                StringLookup.lookupSecureString("11097") to errorType,
                StringLookup.lookupSecureString("11098") to takenPhotoCount,
                StringLookup.lookupSecureString("11099") to rejectionCount,
                StringLookup.lookupSecureString("11100") to
                    if (errorType == null)
                        CaptureStatus.SUCCESS
                    else
                        CaptureStatus.ERROR,
            ),
        )

    /**
     * Same fields as the other review-style events, but the derived status is listed before the
     * two counts.
     */
    class CaptureRetryActionEvent(
        errorType: CaptureError?,
        takenPhotoCount: Int,
        rejectionCount: Int,
    ) : EventWithProperties(
        event =
        EventMeta(
            name = StringLookup.lookupSecureString("11103"),
            category = EventCategory.ACTION,
        ),
        properties =
        mapOf(
            StringLookup.lookupSecureString("11104") to AnalyticsCaptureType.FACE,
            StringLookup.lookupSecureString("11105") to errorType,
            StringLookup.lookupSecureString("11106") to
                if (errorType == null)
                    CaptureStatus.SUCCESS
                else
                    CaptureStatus.ERROR,
            StringLookup.lookupSecureString("11107") to takenPhotoCount,
            StringLookup.lookupSecureString("11108") to rejectionCount,
        ),
    )

    /**
     * Same error, status and count fields as CaptureReviewActionEvent, in the same order, under
     * its own keys.
     */
    class CaptureAcceptActionEvent(
        errorType: CaptureError?,
        takenPhotoCount: Int,
        rejectionCount: Int,
    ) : EventWithProperties(
        event =
        EventMeta(
            name = StringLookup.lookupSecureString("11116"),
            category = EventCategory.ACTION,
        ),
        properties =
        mapOf(
            StringLookup.lookupSecureString("11117") to AnalyticsCaptureType.FACE,
            StringLookup.lookupSecureString("11118") to takenPhotoCount,
            StringLookup.lookupSecureString("11119") to rejectionCount,
            StringLookup.lookupSecureString("11120") to errorType,
            StringLookup.lookupSecureString("11121") to
                if (errorType == null)
                    CaptureStatus.SUCCESS
                else
                    CaptureStatus.ERROR,
        ),
    )

    /**
     * VIEW-category class, the only view event besides WarningViewEvent. It records only the
     * capture type.
     */
    class FaceModuleViewEvent :
        EventWithProperties(
            event = EventMeta(name = StringLookup.lookupSecureString("10956"), category = EventCategory.VIEW),
            properties =
            mapOf(
                StringLookup.lookupSecureString("10957") to AnalyticsCaptureType.FACE,
            ),
        )

    /**
     * Parameterless action event with only the capture type.
     */
    class TipActionEvent :
        EventWithProperties(
            event =
            EventMeta(
                name = StringLookup.lookupSecureString("11309"),
                category = EventCategory.ACTION,
            ),
            properties =
            mapOf(
                StringLookup.lookupSecureString("11310") to AnalyticsCaptureType.FACE,
            ),
        )

    /**
     * isPortrait goes into extraPublicProperties and not into properties.
     */
    class PortraitScreenEvent(
        isPortrait: Boolean,
    ) : EventWithProperties(
        event =
        EventMeta(
            name = StringLookup.lookupSecureString("11323"),
            category = EventCategory.SCREEN,
            publicName = StringLookup.lookupSecureString("11324"),
            publicType = PublicEventType.SCREEN,
        ),
        properties =
        mapOf(
            StringLookup.lookupSecureString("11325") to AnalyticsCaptureType.FACE,
        ),
        extraPublicProperties =
        mapOf(
            EventParam.IS_PORTRAIT to isPortrait,
        ),
    )

    /**
     * Extends the usual error, status and count fields with a duration and a DocumentWarning
     * entry. The warning is chosen by matching errorType: only the two face-detection errors
     * produce a warning object, and any other error or a null error stores null. For example, a
     * different CaptureError gives status ERROR with a null warning entry.
     */
    class CaptureFailureActionEvent(
        duration: Long,
        errorType: CaptureError?,
        takenPhotoCount: Int,
        rejectionCount: Int,
    ) : EventWithProperties(
        event =
        EventMeta(
            name = StringLookup.lookupSecureString("11130"),
            category = EventCategory.ACTION,
        ),
        properties =
        mapOf(
            StringLookup.lookupSecureString("11131") to AnalyticsCaptureType.FACE,
            StringLookup.lookupSecureString("11132") to duration,
            StringLookup.lookupSecureString("11133") to errorType,
            StringLookup.lookupSecureString("11134") to
                if (errorType == null)
                    CaptureStatus.SUCCESS
                else
                    CaptureStatus.ERROR,
            StringLookup.lookupSecureString("11135") to
                when (errorType) {
                    // Sets only the noFace field to ERROR severity. The other DocumentWarning
                    // fields take whatever defaults its constructor declares.
                    CaptureError.NoFaceDetected -> DocumentWarning(noFace = DocumentWarning.Severity.ERROR)
                    // Same pattern for the multipleFaces field. Any error not matched by these two
                    // branches reaches else and yields null.
                    CaptureError.MultipleFacesDetected -> DocumentWarning(multipleFaces = DocumentWarning.Severity.ERROR)
                    else -> null
                },
            StringLookup.lookupSecureString("11136") to takenPhotoCount,
            StringLookup.lookupSecureString("11137") to rejectionCount,
        ),
    )

    /**
     * Screen counterpart of CaptureFailureActionEvent, with the same status and warning derivation
     * but no duration. It also sets a public name and type, and sends isPortrait only through
     * extraPublicProperties.
     */
    class PhotoErrorScreenEvent(
        isPortrait: Boolean,
        errorType: CaptureError?,
        takenPhotoCount: Int,
        rejectionCount: Int,
    ) : EventWithProperties(
        event =
        EventMeta(
            name = StringLookup.lookupSecureString("11039"),
            category = EventCategory.SCREEN,
            publicName = StringLookup.lookupSecureString("11040"),
            publicType = PublicEventType.SCREEN,
        ),
        properties =
        mapOf(
            StringLookup.lookupSecureString("11041") to AnalyticsCaptureType.FACE,
            StringLookup.lookupSecureString("11042") to errorType,
            StringLookup.lookupSecureString("11043") to
                if (errorType == null)
                    CaptureStatus.SUCCESS
                else
                    CaptureStatus.ERROR,
            StringLookup.lookupSecureString("11044") to takenPhotoCount,
            StringLookup.lookupSecureString("11045") to rejectionCount,
            StringLookup.lookupSecureString("11046") to
                when (errorType) {
                    // The when compares errorType by equality, so a null errorType matches neither
                    // branch and falls through to else, storing null.
                    CaptureError.NoFaceDetected -> DocumentWarning(noFace = DocumentWarning.Severity.ERROR)
                    CaptureError.MultipleFacesDetected -> DocumentWarning(multipleFaces = DocumentWarning.Severity.ERROR)
                    else -> null
                },
        ),
        extraPublicProperties =
        mapOf(
            EventParam.IS_PORTRAIT to isPortrait,
        ),
    )

    /**
     * Like PhotoErrorScreenEvent but without a DocumentWarning entry. It records the error, the
     * derived status and both counts, and puts isPortrait into extraPublicProperties.
     */
    class PhotoResultScreenEvent(
        isPortrait: Boolean,
        errorType: CaptureError?,
        takenPhotoCount: Int,
        rejectionCount: Int,
    ) : EventWithProperties(
        event =
        EventMeta(
            name = StringLookup.lookupSecureString("10973"),
            category = EventCategory.SCREEN,
            publicName = StringLookup.lookupSecureString("10974"),
            publicType = PublicEventType.SCREEN,
        ),
        properties =
        mapOf(
            StringLookup.lookupSecureString("10975") to AnalyticsCaptureType.FACE,
            StringLookup.lookupSecureString("10976") to takenPhotoCount,
            StringLookup.lookupSecureString("10977") to rejectionCount,
            StringLookup.lookupSecureString("10978") to errorType,
            StringLookup.lookupSecureString("10979") to
                if (errorType == null)
                    CaptureStatus.SUCCESS
                else
                    CaptureStatus.ERROR,
        ),
        extraPublicProperties =
        mapOf(
            EventParam.IS_PORTRAIT to isPortrait,
        ),
    )

    /**
     * isPortrait goes into extraPublicProperties and not into properties.
     */
    class PortraitFaceScreenEvent(
        isPortrait: Boolean,
    ) : EventWithProperties(
        event =
        EventMeta(
            name = StringLookup.lookupSecureString("11214"),
            category = EventCategory.SCREEN,
            publicName = StringLookup.lookupSecureString("11215"),
            publicType = PublicEventType.SCREEN,
        ),
        properties =
        mapOf(
            StringLookup.lookupSecureString("11216") to AnalyticsCaptureType.FACE,
        ),
        extraPublicProperties =
        mapOf(
            EventParam.IS_PORTRAIT to isPortrait,
        ),
    )

    /**
     * The EventMeta is passed by position rather than by the name event used elsewhere, so it
     * binds to the first constructor parameter of EventWithProperties. Apart from that, its
     * duration, error, derived status and counts match CaptureFailureActionEvent minus the warning
     * entry.
     */
    class CaptureResultActionEvent(
        duration: Long,
        errorType: CaptureError?,
        takenPhotoCount: Int,
        rejectionCount: Int,
    ) : EventWithProperties(
        EventMeta(
            name = StringLookup.lookupSecureString("11167"),
            category = EventCategory.ACTION,
        ),
        properties =
        mapOf(
            StringLookup.lookupSecureString("11168") to AnalyticsCaptureType.FACE,
            StringLookup.lookupSecureString("11169") to duration,
            StringLookup.lookupSecureString("11170") to errorType,
            StringLookup.lookupSecureString("11171") to
                if (errorType == null)
                    CaptureStatus.SUCCESS
                else
                    CaptureStatus.ERROR,
            StringLookup.lookupSecureString("11172") to takenPhotoCount,
            StringLookup.lookupSecureString("11173") to rejectionCount,
        ),
    )
}
