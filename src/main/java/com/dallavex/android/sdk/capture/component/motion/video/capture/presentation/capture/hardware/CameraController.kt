package com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.capture.hardware

import com.mobile.client.android.core.common.view.ViewSize
import com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.view.PreviewView2

/** The recording screen's camera: its preview, the face analysis of its frames, and the video recording. */
interface CameraController {

    /** Looks for the selfie camera: [findPreviewSize] runs when there is one, else [onErrorAction]. */
    fun findSelfieCamera(findPreviewSize: () -> Unit, onErrorAction: (String) -> Unit)

    /**
     * Starts the camera on [previewView]'s surface and the face analysis of its frames;
     * [onCameraLifecycleStarted] gets the preview's size once the camera runs.
     */
    fun initialize(
        previewView: PreviewView2,
        audioEnabled: Boolean,
        onCameraLifecycleStarted: (ViewSize) -> Unit,
        onError: (String) -> Unit,
    )

    fun startRecording()

    /** Ends the recording and keeps its file, at [getVideoFilePath]. */
    fun stopRecording()

    /** Ends the recording and deletes its file. */
    fun cancelRecording()

    fun getVideoFilePath(): String

    /** Stops the camera and the face analysis (the screen is stopped). */
    fun stop()

    /** Lets the recorder and the face detector go (the screen is destroyed). */
    fun release()
}
