/*
 * Turns actions on the face capture screens into analytics events. Each method picks one
 * LivenessEvents type and passes it to the single shared AnalyticsStore; the tracker keeps no
 * state of its own. Several methods branch on CaptureType, so the same call records a different
 * event for photo and for video capture, or records nothing for other types. trackFaceCapture
 * sends the screen-view events and picks a capture or a confirmation helper from its flag. Callers
 * supply all counts and durations; the tracker only forwards them.
 */
package com.sdk.android.client.core.internal.tracking.analytics.trackers

import com.dallavex.verification.android.sdk.error.CaptureError as ErrorType
import com.sdk.android.client.core.internal.tracking.analytics.AnalyticsStore
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.CaptureStatus
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType

/**
 * This class handles tracking events that occur on the face capture screens.
 * These screens include:
 *  - Selfie capture screen
 *  - Selfie confirmation screen
 *  - Video capture screen
 *  - Video confirmation screen
 */
internal class FaceCaptureTracker(internal val onfidoAnalytics: AnalyticsStore) {

    //region Preview
    internal fun trackFaceIntro(captureType: CaptureType) {
        // Only FACE and VIDEO produce an event; any other capture type returns without tracking
        // anything.
        when (captureType) {
            CaptureType.FACE -> onfidoAnalytics.track(LivenessEvents.FaceScreenEvent)
            CaptureType.VIDEO -> onfidoAnalytics.track(LivenessEvents.FaceScreenStartEvent)
            else -> return
        }
    }

    /**
     * Each intro button handler sends one fixed event with no payload, so the event chosen here is
     * all that gets recorded for the click.
     */
    internal fun trackFaceIntroTakeSelfieButtonClicked() {
        onfidoAnalytics.track(LivenessEvents.FaceRetryActionEvent)
    }

    internal fun trackFaceSelfieIntroBackButtonClicked() {
        onfidoAnalytics.track(LivenessEvents.FaceActionEvent)
    }

    internal fun trackFaceVideoIntroBackButtonClicked() {
        onfidoAnalytics.track(LivenessEvents.FaceCancelActionEvent)
    }

    internal fun trackVideoIntroRecordVideoButtonClicked() {
        onfidoAnalytics.track(LivenessEvents.FaceDoneActionEvent)
    }
    //endregion

    //region Upload

    internal fun trackUploadStarted() {
        // Marks the start of an upload with the confirm-screen event; it carries no timing, unlike
        // trackUploadCompleted.
        onfidoAnalytics.track(LivenessEvents.ConfirmScreenEvent)
    }


    internal fun trackUploadCompleted(
        duration: Long
    ) {
        // The duration is passed through unchanged. The caller measures it, and the tracker
        // neither converts nor checks it.
        onfidoAnalytics.track(
            LivenessEvents.UploadActionEvent(
                duration = duration
            )
        )
    }
    //endregion

    //region Recording and Processing

    internal fun trackLivenessChallenge(
        challengeStep: Int,
        challengeType: String,
    ) {
        // The step number and challenge type are passed by position, so their order must match the
        // ChallengeStepEvent constructor.
        onfidoAnalytics.track(
            LivenessEvents.ChallengeStepEvent(
                challengeStep,
                challengeType
            )
        )
    }
    //endregion

    //region Confirmation
    internal fun trackFaceConfirmationVideoError() {
        // A new event instance is created on every call, so repeated errors are each tracked
        // separately.
        onfidoAnalytics.track(LivenessEvents.FaceModuleViewEvent())
    }

    internal fun trackFaceConfirmationUploadButtonClicked(
        captureType: CaptureType,
        errorType: ErrorType?,
        takenPhotoCount: Int,
        rejectionCount: Int,
    ) {
        // Only photo capture is tracked here; for VIDEO or any other type the click is dropped
        // without an event.
        if (captureType == CaptureType.FACE) {
            onfidoAnalytics.track(
                LivenessEvents.CaptureRetryActionEvent(
                    errorType = errorType,
                    takenPhotoCount = takenPhotoCount,
                    rejectionCount = rejectionCount
                )
            )
        }
    }

    internal fun trackFaceConfirmationRetakeButtonClicked(
        captureType: CaptureType,
        errorType: ErrorType?,
        takenPhotoCount: Int,
        rejectionCount: Int,
    ) {
        // Uses the same FACE-only filter as the upload handler; the retake click records
        // CaptureErrorActionEvent with the counts as given.
        if (captureType == CaptureType.FACE) {
            onfidoAnalytics.track(
                LivenessEvents.CaptureErrorActionEvent(
                    errorType = errorType,
                    takenPhotoCount = takenPhotoCount,
                    rejectionCount = rejectionCount
                )
            )
        }
    }

    internal fun trackFaceConfirmationBackButtonClicked(
        captureType: CaptureType,
        errorType: ErrorType?,
        takenPhotoCount: Int,
        rejectionCount: Int,
    ) {
        // Uses the same FACE-only filter; the error type and counts are forwarded without any
        // adjustment.
        if (captureType == CaptureType.FACE) {
            onfidoAnalytics.track(
                LivenessEvents.CaptureSubmitActionEvent(
                    errorType = errorType,
                    takenPhotoCount = takenPhotoCount,
                    rejectionCount = rejectionCount
                )
            )
        }
    }

    private fun sendFaceConfirmationEvent(
        captureType: CaptureType,
        isPortrait: Boolean,
        errorType: ErrorType?,
        takenPhotoCount: Int,
        rejectionCount: Int,
    ) {
        // Called only from trackFaceCapture when isConfirmation is true. FACE sends orientation,
        // error and both counts; VIDEO sends orientation only; other types send nothing.
        when (captureType) {
            CaptureType.FACE -> {
                onfidoAnalytics.track(
                    LivenessEvents.PhotoErrorScreenEvent(
                        isPortrait = isPortrait,
                        errorType = errorType,
                        takenPhotoCount = takenPhotoCount,
                        rejectionCount = rejectionCount
                    )
                )
            }
            CaptureType.VIDEO -> {
                onfidoAnalytics.track(
                    LivenessEvents.PortraitScreenEvent(
                        isPortrait = isPortrait,
                    )
                )
            }
            else -> { }
        }
    }

    private fun sendFaceCaptureEvent(
        captureType: CaptureType,
        isPortrait: Boolean,
        errorType: ErrorType?,
        takenPhotoCount: Int,
        rejectionCount: Int,
    ) {
        // Called only on the capture path of trackFaceCapture, where takenPhotoCount has already
        // been raised by one. The VIDEO branch drops the error type and both counts.
        when (captureType) {
            CaptureType.FACE -> {
                onfidoAnalytics.track(
                    LivenessEvents.PhotoResultScreenEvent(
                        isPortrait = isPortrait,
                        errorType = errorType,
                        takenPhotoCount = takenPhotoCount,
                        rejectionCount = rejectionCount
                    )
                )
            }
            CaptureType.VIDEO -> {
                onfidoAnalytics.track(
                    LivenessEvents.PortraitFaceScreenEvent(
                        isPortrait = isPortrait
                    )
                )
            }
            else -> { }
        }
    }

    /**
     * The error type defaults to null and both counts default to zero, so callers that have no
     * counts, such as video flows, can pass just the flags.
     */
    internal fun trackFaceCapture(
        isConfirmation: Boolean,
        isPortrait: Boolean,
        captureType: CaptureType,
        errorType: ErrorType? = null,
        takenPhotoCount: Int = 0,
        rejectionCount: Int = 0,
    ) {
        // On the capture path the reported photo count is one higher than the argument: passing 2
        // sends 3, while the confirmation path sends 2 as given.
        if (!isConfirmation) {
            sendFaceCaptureEvent(
                captureType = captureType,
                isPortrait = isPortrait,
                errorType = errorType,
                takenPhotoCount = takenPhotoCount + 1,
                rejectionCount = rejectionCount
            )
        } else {
            sendFaceConfirmationEvent(
                captureType = captureType,
                isPortrait = isPortrait,
                errorType = errorType,
                takenPhotoCount = takenPhotoCount,
                rejectionCount = rejectionCount
            )
        }
    }

    //endregion

    //region Face Video Confirmation
    internal fun trackFaceVideoConfirmationUploadButtonClicked() {
        // The video confirmation handlers below track on every call, without the FACE-only check
        // that the photo confirmation handlers apply.
        onfidoAnalytics.track(LivenessEvents.StartActionEvent())
    }

    internal fun trackFaceVideoConfirmationRetakeButtonClicked() {
        onfidoAnalytics.track(LivenessEvents.ReadyActionEvent())
    }

    internal fun trackFaceVideoConfirmationBackButtonClicked() {
        onfidoAnalytics.track(LivenessEvents.CameraActionEvent())
    }

    internal fun trackFaceVideoConfirmationUploadStatus(
        captureStatus: CaptureStatus,
        duration: Long
    ) {
        // The capture status and duration go out together in one event, so the upload outcome and
        // its timing are recorded as a pair.
        onfidoAnalytics.track(
            LivenessEvents.CaptureStatusActionEvent(
                captureStatus = captureStatus,
                duration = duration
            )
        )
    }

    //endregion
}
