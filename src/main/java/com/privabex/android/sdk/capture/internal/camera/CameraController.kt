package com.privabex.android.sdk.capture.internal.camera

import com.app.sdk.core.face.ui.capture.face.ImageCaptureConfig
import com.app.sdk.core.face.ui.capture.face.VideoConfig
import io.reactivex.rxjava3.core.Observable

/**
 * The capture screens' camera: it starts the preview on a facing, streams preview frames, takes a
 * picture and records a video.
 */
interface CameraController {

    val cameraControl: CameraControl

    /** Preview frames while the camera runs. */
    fun observeFrame(): Observable<PreviewFrame>

    fun start(cameraFacing: CameraFacing, callback: (StartResult) -> Unit)

    fun stop()

    fun takePicture(photoCaptureConfig: ImageCaptureConfig, callback: (PhotoResult) -> Unit)

    fun takeVideo(config: VideoConfig, callback: (VideoResult) -> Unit): RecorderController

    interface CameraControl {
        fun enableTorch(enabled: Boolean)
    }

    enum class CameraFacing { FRONT, BACK }

    sealed class StartResult {
        object Started : StartResult()
        object Ready : StartResult()
        object NotSupported : StartResult()
        class Failed(val error: Throwable) : StartResult()
    }

    sealed class PhotoResult {
        /** The picture as JPEG bytes, with the preview's crop region. */
        class Success(val image: PreviewFrame) : PhotoResult()
        class Error(val exception: Throwable) : PhotoResult()
    }

    sealed class VideoResult {
        object Started : VideoResult()
        class FileCaptured(val fileName: String) : VideoResult()
        class Failed(val exception: Throwable) : VideoResult()
        object TimeoutExceeded : VideoResult()
        object Cancelled : VideoResult()
        object Retake : VideoResult()
    }

    /** The recording in progress. */
    interface RecorderController {
        fun finish()
        fun cancel()
        fun isRecording(): Boolean
    }
}
