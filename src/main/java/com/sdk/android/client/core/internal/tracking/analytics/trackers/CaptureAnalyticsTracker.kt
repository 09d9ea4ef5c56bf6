/*
 * Turns capture-screen callbacks for face, video and document flows into event objects and hands
 * each one to the injected AnalyticsStore through track, while permission callbacks are forwarded
 * unchanged to PermissionsAnalytics. Several methods branch on CaptureType and drop unmatched
 * types without tracking, so callers can invoke them from any flow. The two document warning
 * methods rewrite the KeyVariant keys of the warnings map into strings before building the event,
 * folding some variants onto a shared looked-up label. No state is kept between calls, so the
 * methods can be called in any order.
 */
package com.sdk.android.client.core.internal.tracking.analytics.trackers

import app.crypto.StringLookup
import app.feature.data.remote.model.DocumentSide
import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ChallengeType
import sdk.core.capture.flow.document.model.KeyVariant
import com.dallavex.verification.android.sdk.error.CaptureError
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.DocumentWarning

internal class CaptureAnalyticsTracker(
    private val onfidoAnalytics: AnalyticsStore,
    private val permissionsTracker: PermissionsAnalytics
) {

    /**
     * Builds a new four-element set on every call and tests membership. Within this class it is
     * used only by trackDocumentConfirmationWarning, to decide which warning keys are reported
     * under a shared looked-up label instead of their own key.
     */
    private fun isBlockingError(key: KeyVariant) = key in setOf(
        KeyVariant.KeyVariantI,
        KeyVariant.KeyVariantJ,
        KeyVariant.KeyVariantK,
        KeyVariant.KeyVariantL
    )

    internal fun trackBackButtonClicked(
        captureType: CaptureType,
        errorType: CaptureError?,
        takenPhotoCount: Int,
        rejectionCount: Int
    ) {
        // FACE reports the review action with the error and both counters. VIDEO reports an action
        // with no parameters. DOCUMENT and any other type fall into else and send nothing.
        when (captureType) {
            CaptureType.FACE -> {
                onfidoAnalytics.track(
                    LivenessEvents.CaptureReviewActionEvent(
                        errorType, takenPhotoCount, rejectionCount
                    )
                )
            }

            CaptureType.VIDEO -> {
                onfidoAnalytics.track(LivenessEvents.VideoActionEvent())
            }

            else -> {
                // no-op
            }
        }
    }

    internal fun trackCaptureButtonClicked(
        captureType: CaptureType,
        errorType: CaptureError?,
        takenPhotoCount: Int,
        rejectionCount: Int
    ) {
        // Only face capture produces an event here; every other capture type returns without
        // tracking.
        if (captureType == CaptureType.FACE) {
            onfidoAnalytics.track(
                LivenessEvents.CaptureAcceptActionEvent(
                    errorType, takenPhotoCount, rejectionCount
                )
            )

        }
    }

    /**
     * The side may be null and is handed to the event as received.
     */
    internal fun trackDocumentCaptureError(documentSide: DocumentSide?) =
        onfidoAnalytics.track(DocumentEvents.DocumentErrorEvent(documentSide))

    /**
     * Tells analytics document capture flow is completed
     */
    internal fun trackDocumentCaptureFlowCompleted(documentData: CaptureDataBundle) {
        onfidoAnalytics.track(DocumentEvents.DocumentActionEvent(documentData))
    }

    internal fun trackDocumentConfirmationError(errorType: KeyVariant, documentSide: DocumentSide?) =
        onfidoAnalytics.track(DocumentEvents.DocumentErrorTypeEvent(errorType, documentSide))

    /**
     * warningShown may be null, in which case the event receives a null key. The trailing true
     * sits in the position where trackDocumentWarnings passes false.
     */
    internal fun trackDocumentConfirmationWarning(
        documentData: CaptureDataBundle,
        takenPhotoCount: Int,
        maxRetryCount: Int,
        warnings: Map<KeyVariant, DocumentWarning.Severity>,
        warningShown: KeyVariant?
    ) = onfidoAnalytics.track(
        DocumentEvents.DocumentWarningEvent(
            documentData,
            takenPhotoCount,
            maxRetryCount,
            warnings.mapKeys {
                // KeyVariantC and KeyVariantD map to one looked-up label, the four variants in
                // isBlockingError map to another, and every other key keeps its own key string.
                // Because mapKeys keeps the last value when keys collide, warnings for both
                // KeyVariantC and KeyVariantD leave a single entry holding the severity of
                // whichever came later in iteration order.
                when (it.key) {
                    is KeyVariant.KeyVariantC, is KeyVariant.KeyVariantD ->
                        StringLookup.lookupSecureString("10835")
                    else -> if (isBlockingError(it.key)) {
                        StringLookup.lookupSecureString("10834")
                    } else {
                        it.key.key
                    }
                }
            },
            warningShown?.key,
            true
        )
    )

    /**
     * Tells analytics document upload is completed
     */
    fun trackDocumentUploadCompleted() {
        onfidoAnalytics.track(DocumentEvents.DocumentStartEvent())
    }

    /**
     * This and trackFaceSelfieUploadCompleted forward the same four values in the same order and
     * differ only in the event class they build.
     */
    internal fun trackFaceSelfieConfirmationUploadStatus(
        duration: Long,
        errorType: CaptureError?,
        takenPhotoCount: Int,
        rejectionCount: Int
    ) = onfidoAnalytics.track(
        LivenessEvents.CaptureFailureActionEvent(
            duration,
            errorType,
            takenPhotoCount,
            rejectionCount
        )
    )

    internal fun trackFaceSelfieUploadCompleted(
        duration: Long,
        errorType: CaptureError?,
        takenPhotoCount: Int,
        rejectionCount: Int
    ) = onfidoAnalytics.track(
        LivenessEvents.CaptureResultActionEvent(
            duration,
            errorType,
            takenPhotoCount,
            rejectionCount
        )
    )

    /**
     * Permission events are delegated to the second collaborator instead of being built here.
     */
    internal fun trackPermissionsDenied(captureType: CaptureType) =
        permissionsTracker.trackPermissionsDenied(captureType)

    internal fun trackPermissionsGranted(
        captureType: CaptureType,
        permissionsGranted: Array<String>
    ) = permissionsTracker.trackPermissionsGranted(captureType, permissionsGranted)

    fun trackUploadStarted(
        documentData: CaptureDataBundle,
        takenPhotoCount: Int,
        maxRetryCount: Int,
        isAutoCaptureEnabled: Boolean,
        isAutoCaptured: Boolean,
        hasMrzLines: Boolean,
        isDeviceNfcCapable: Boolean,
        isNfcFeatureEnabled: Boolean
    ) {
        // Dispatches on the capture type stored in the bundle, not on a separate argument. Only
        // DOCUMENT uses the counters and the auto-capture and NFC flags. FACE and VIDEO send
        // argument-free object events, and any other type sends nothing.
        when (documentData.captureType) {
            CaptureType.FACE -> onfidoAnalytics.track(LivenessEvents.GuideScreenEvent)
            CaptureType.DOCUMENT -> onfidoAnalytics.track(
                DocumentEvents.DocumentNfcEvent(
                    documentData,
                    takenPhotoCount,
                    maxRetryCount,
                    isAutoCaptureEnabled,
                    isAutoCaptured,
                    hasMrzLines,
                    isDeviceNfcCapable,
                    isNfcFeatureEnabled
                )
            )

            CaptureType.VIDEO -> onfidoAnalytics.track(LivenessEvents.ConfirmScreenEvent)
            else -> {
                // don't send anything when unknown
            }
        }
    }

    internal fun trackVideoAutoRecordingStarted() {
        onfidoAnalytics.track(LivenessEvents.DocumentActionEvent())
    }

    /**
     * The first and second challenges are reported with different event classes that carry the
     * same challenge type.
     */
    internal fun trackVideoCaptureFirstChallenge(challengeType: ChallengeType) {
        onfidoAnalytics.track(LivenessEvents.ChallengeActionEvent(challengeType))
    }

    internal fun trackVideoCaptureSecondChallenge(challengeType: ChallengeType) {
        onfidoAnalytics.track(LivenessEvents.ChallengeStartActionEvent(challengeType))
    }

    internal fun trackVideoCaptureTimeout() {
        onfidoAnalytics.track(LivenessEvents.IntroActionEvent())
    }

    /**
     * The duration is passed through unchanged; trackVideoNextButtonClicked does the same with a
     * different event class.
     */
    internal fun trackVideoFinishButtonClicked(duration: Long) {
        onfidoAnalytics.track(LivenessEvents.DurationEndActionEvent(duration))
    }

    internal fun trackVideoManualRecordingStarted() {
        onfidoAnalytics.track(LivenessEvents.SelfieActionEvent())
    }

    internal fun trackVideoNextButtonClicked(duration: Long) {
        onfidoAnalytics.track(LivenessEvents.DurationStartActionEvent(duration))
    }

    internal fun trackVideoTimeoutRetryButtonClicked() {
        onfidoAnalytics.track(LivenessEvents.TipActionEvent())
    }

    /**
     * Tracks the warnings found on a captured document, keyed by warning key
     */
    fun trackDocumentWarnings(
        documentData: CaptureDataBundle,
        takenPhotoCount: Int,
        maxRetryCount: Int,
        isAutoCaptured: Boolean,
        warnings: Map<KeyVariant, DocumentWarning.Severity>
    ) = onfidoAnalytics.track(
        DocumentEvents.DocumentRetryEvent(
            documentData,
            takenPhotoCount,
            maxRetryCount,
            warnings.mapKeys {
                // Only KeyVariantM is replaced by a looked-up label, a narrower remapping than
                // trackDocumentConfirmationWarning uses. For example, a map holding KeyVariantM
                // and KeyVariantC yields the label plus KeyVariantC's own key string.
                when (it.key) {
                    is KeyVariant.KeyVariantM -> StringLookup.lookupSecureString("10830")
                    else -> it.key.key
                }
            },
            false,
            isAutoCaptured
        )
    )

    /**
     * The arguments are reordered so that the event receives the bundle first, then the
     * orientation flag, then the auto-capture flag.
     */
    fun trackDocumentCaptureStarted(
        isPortrait: Boolean,
        documentData: CaptureDataBundle,
        isAutoCaptureEnabled: Boolean
    ) =
        onfidoAnalytics.track(
            DocumentEvents.DocumentPreviewEvent(
                documentData,
                isPortrait,
                isAutoCaptureEnabled
            )
        )
}
