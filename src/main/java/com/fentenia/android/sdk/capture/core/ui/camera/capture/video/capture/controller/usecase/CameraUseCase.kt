package com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase

import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.wrapper.CameraWrapper

/** The size of the selfie camera's preview, which the preview view and the recorder take. */
class CameraUseCase(private val cameraWrapper: CameraWrapper) {
    fun getPreviewSize(): SurfaceSize = cameraWrapper.previewSize
}
