package com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase

import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.wrapper.CameraWrapper

/** The rotation a recording is played back with: the selfie camera's sensor orientation. */
class CameraController(private val cameraWrapper: CameraWrapper) {
    fun getOrientationHint(): Int = cameraWrapper.sensorOrientation
}
