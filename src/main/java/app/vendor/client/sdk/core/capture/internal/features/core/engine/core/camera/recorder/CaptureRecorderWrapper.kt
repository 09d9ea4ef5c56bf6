package app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.recorder

import android.view.Surface

/** The video recorder the selfie camera streams into while the liveness video is recorded. */
interface CaptureRecorderWrapper {
    /** The file the current recording is written to. */
    val videoFilePath: String

    /** The surface the camera sends its frames to for recording. */
    fun getMediaRecorderSurface(): Surface

    /** Prepares a new recording, with sound when [audioEnabled]. */
    fun initialize(audioEnabled: Boolean)

    fun start()

    /** Ends the recording and keeps its file. */
    fun stop()

    fun release()
}
