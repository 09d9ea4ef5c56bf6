package com.dallavex.workflow.core.workflow.model

import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import com.lorverel.sdk.core.face.ui.capture.factory.liveness.ChallengeGroup
import com.prilaren.core.data.source.applicant.model.DocumentFile
import com.quanenix.android.sdk.capture.ui.camera.error.CameraException

/** What a capture screen that the workflow launched gave back (CaptureLauncher maps its result). */
sealed class CaptureEvent {
    /** The screen was cancelled. */
    object Failed : CaptureEvent()

    /** The screen ended without a capture. */
    sealed class SessionResult : CaptureEvent() {
        class CaptureFailure(val exception: CameraException) : SessionResult()
        class Error(val message: String) : SessionResult()
        object Exited : SessionResult()
    }

    /** A photo was taken and uploaded. */
    class UploadedOutcome(val uploadArtifact: DocumentFile) : CaptureEvent()

    /** A side of a document was captured, with what the capture was and what it gave. */
    class SideCaptureResult(
        val captureStepDataBundle: CaptureDataBundle,
        val documentUploadPayload: CaptureSource,
    ) : CaptureEvent()

    /** A liveness video was recorded (not uploaded yet), with the challenges it answers. */
    class FaceUploadVideo(val videoPath: String, val livenessChallenges: ChallengeGroup) : CaptureEvent()
}
