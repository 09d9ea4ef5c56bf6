/*
 * Records camera video through one persistent codec input surface that outlives individual
 * MediaRecorder instances. Each initialize call builds a fresh recorder wired to that surface. As
 * a result, getMediaRecorderSurface returns the same object before and after re-initialization,
 * and callers can keep one surface across recordings.
 */
package app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.recorder

import android.content.Context
import android.media.MediaCodec
import android.media.MediaRecorder
import android.view.Surface

import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.CameraUseCase
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.CameraController

public class PersistentSurfaceRecorder(
    context: Context,
    surfaceSizeProvider: CameraUseCase,
    cameraRotationUtil: CameraController,
) : CameraVideoRecorder(context, surfaceSizeProvider, cameraRotationUtil) {
    // Kept for the recorder's whole life, so each new MediaRecorder reuses the same input surface.
    private val outputPersistentSurface: Surface = MediaCodec.createPersistentInputSurface()

    override fun getMediaRecorderSurface(): Surface = outputPersistentSurface

    override fun initialize(audioEnabled: Boolean) {
        val newMediaRecorder = MediaRecorder()
        // The input surface has to be attached before the recorder is prepared, so this runs
        // before configuring.
        newMediaRecorder.setInputSurface(outputPersistentSurface)
        configureMediaRecorder(newMediaRecorder, audioEnabled)
        mediaRecorder = newMediaRecorder
    }
}
