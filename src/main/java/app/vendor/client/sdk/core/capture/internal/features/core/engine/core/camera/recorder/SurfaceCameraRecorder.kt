/*
 * Records camera video through the surface each MediaRecorder creates itself, so every initialize
 * call yields a new surface that callers must fetch again.
 */
package app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.recorder

import android.content.Context
import android.media.MediaRecorder
import android.view.Surface

import app.crypto.StringLookup

import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.CameraUseCase
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.CameraController

public class SurfaceCameraRecorder(
    context: Context,
    surfaceSizeProvider: CameraUseCase,
    cameraRotationUtil: CameraController,
) : CameraVideoRecorder(context, surfaceSizeProvider, cameraRotationUtil) {

    /**
     * Throws IllegalArgumentException when initialize has not yet run. Android also gives a usable
     * surface only once the recorder is prepared.
     */
    override fun getMediaRecorderSurface(): Surface =
        requireNotNull(mediaRecorder) { StringLookup.lookup("8904") }.surface

    @Suppress("DEPRECATION")
    override fun initialize(audioEnabled: Boolean) {
        val newMediaRecorder = MediaRecorder()
        configureMediaRecorder(newMediaRecorder, audioEnabled)
        mediaRecorder = newMediaRecorder
    }
}
