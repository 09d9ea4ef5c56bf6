package app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.recorder

import android.content.Context
import android.media.MediaRecorder
import java.io.File

import app.crypto.StringLookup

import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.CameraController
import com.fentenia.android.sdk.capture.core.ui.camera.capture.video.capture.controller.usecase.CameraUseCase

/**
 * Records the camera's frames to an MP4 file in the app's files, named with the prefix the video
 * repository deletes the recordings by. Subclasses decide where the recorder's input surface comes from.
 */
abstract class CameraVideoRecorder(
    private val context: Context,
    private val surfaceSizeProvider: CameraUseCase,
    private val cameraRotationUtil: CameraController,
) : CaptureRecorderWrapper {

    protected var mediaRecorder: MediaRecorder? = null

    final override var videoFilePath: String = ""
        private set

    /** Sets up [recorder] for a new file: the camera's surface as video, the microphone as sound when enabled. */
    protected fun configureMediaRecorder(recorder: MediaRecorder, audioEnabled: Boolean) {
        videoFilePath = File(context.filesDir, StringLookup.lookupSecureString("8714") + System.currentTimeMillis() + VIDEO_EXTENSION).path
        val size = surfaceSizeProvider.getPreviewSize().landscape
        if (audioEnabled) recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        recorder.setOutputFile(videoFilePath)
        recorder.setVideoEncodingBitRate(VIDEO_BIT_RATE)
        recorder.setVideoFrameRate(VIDEO_FRAME_RATE)
        recorder.setVideoSize(size.width, size.height)
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        if (audioEnabled) recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        recorder.setOrientationHint(cameraRotationUtil.getOrientationHint())
        recorder.prepare()
    }

    override fun start() {
        mediaRecorder?.start()
    }

    override fun stop() {
        try {
            mediaRecorder?.stop()
        } finally {
            release()
        }
    }

    override fun release() {
        mediaRecorder?.release()
        mediaRecorder = null
    }

    private companion object {
        const val VIDEO_EXTENSION = ".mp4"
        const val VIDEO_BIT_RATE = 3_000_000
        const val VIDEO_FRAME_RATE = 30
    }
}
