package com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller

import java.io.File

import app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.recorder.CaptureRecorderWrapper
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.capture.hardware.CameraController
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.wrapper.CameraWrapper
import com.mobile.client.android.core.common.view.ViewSize
import com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview.FaceAnalyzer
import com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.view.PreviewView2
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.p9483192d.c1139e567.yb1fe89c2.sdd79338c.ed9ada765.sdd79338c.ifd5f460d.u3da84618.devicesupport.SupportCheck as IsPersistentSurfaceSupportedUseCase

/**
 * The recording screen's camera: the selfie camera shows its frames on the preview, the face detector
 * analyses them, and a recording streams them into the recorder. A persistent recorder surface joins the
 * camera when it starts; else the camera takes the recorder's surface when a recording starts. A
 * recorder that fails is reported as a camera error.
 */
internal class CameraControllerImpl(
    private val cameraWrapper: CameraWrapper,
    private val recorderWrapper: CaptureRecorderWrapper,
    private val isPersistentSurfaceSupportedUseCase: IsPersistentSurfaceSupportedUseCase,
    private val faceDetector: FaceAnalyzer,
) : CameraController {

    private var audioEnabled = false
    private var onError: (String) -> Unit = {}
    private var recording = false

    override fun findSelfieCamera(findPreviewSize: () -> Unit, onErrorAction: (String) -> Unit) {
        if (cameraWrapper.findSelfieCamera()) findPreviewSize() else onErrorAction(NO_SELFIE_CAMERA)
    }

    override fun initialize(
        previewView: PreviewView2,
        audioEnabled: Boolean,
        onCameraLifecycleStarted: (ViewSize) -> Unit,
        onError: (String) -> Unit,
    ) {
        this.audioEnabled = audioEnabled
        this.onError = onError
        val recorderSurface = if (isPersistentSurfaceSupportedUseCase()) recorderWrapper.getMediaRecorderSurface() else null
        cameraWrapper.open(previewView.surface, recorderSurface, onOpened = {
            faceDetector.initialize(previewView)
            onCameraLifecycleStarted(ViewSize(previewView.width, previewView.height))
        }, onError = onError)
    }

    override fun startRecording() = reportingErrors {
        recorderWrapper.initialize(audioEnabled)
        cameraWrapper.startRecording(recorderWrapper)
        recorderWrapper.start()
        recording = true
    }

    override fun stopRecording() = reportingErrors {
        if (recording) {
            recording = false
            cameraWrapper.stopRecording()
            recorderWrapper.stop()
        }
    }

    override fun cancelRecording() {
        stopRecording()
        getVideoFilePath().takeIf { it.isNotEmpty() }?.let { File(it).delete() }
    }

    override fun getVideoFilePath(): String = recorderWrapper.videoFilePath

    override fun stop() {
        faceDetector.onStop()
        if (recording) cancelRecording()
        cameraWrapper.close()
    }

    override fun release() {
        faceDetector.close()
        recorderWrapper.release()
    }

    private inline fun reportingErrors(action: () -> Unit) = try {
        action()
    } catch (e: Exception) {
        onError(e.message ?: e.toString())
    }

    private companion object {
        const val NO_SELFIE_CAMERA = "no selfie camera"
    }
}
