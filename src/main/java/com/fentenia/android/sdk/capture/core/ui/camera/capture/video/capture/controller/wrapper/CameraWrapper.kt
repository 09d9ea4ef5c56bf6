package com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.wrapper

import android.view.Surface
import app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.recorder.CaptureRecorderWrapper
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.SurfaceSize

/**
 * The device's selfie camera: it shows its frames on the preview surface and, while recording, streams
 * them into the recorder too.
 */
interface CameraWrapper {
    /** The preview size of the selfie camera chosen by [findSelfieCamera]. */
    val previewSize: SurfaceSize

    /** How far the sensor's image is turned from the device's natural orientation, in degrees. */
    val sensorOrientation: Int

    /** Picks the front camera; false when the device has none. */
    fun findSelfieCamera(): Boolean

    /**
     * Starts the camera on [previewSurface]; a [recorderSurface] made before the camera starts (a
     * persistent one) joins the camera's outputs from the start.
     */
    fun open(previewSurface: Surface, recorderSurface: Surface?, onOpened: () -> Unit, onError: (String) -> Unit)

    /** Streams the frames into [recorder] until [stopRecording]. */
    fun startRecording(recorder: CaptureRecorderWrapper)

    fun stopRecording()

    fun close()
}
