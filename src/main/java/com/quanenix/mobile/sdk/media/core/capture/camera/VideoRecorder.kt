/*
 * Records a clip through CameraX into a temporary file in the cache directory and reports progress
 * and outcome through VideoResult callbacks. invoke prepares and starts the recording, stores it
 * in recording, and returns a shared RecorderController whose finish stops and cancel pauses the
 * active recording. Each VideoRecordEvent goes through handleRecordEvent on the main executor.
 * There, Status events enforce the duration limit, a Pause counts as cancellation, and Finalize
 * decides whether the file is delivered or deleted. isRecordingFailed carries a timeout or cancel
 * from the earlier events into Finalize.
 */
package com.quanenix.mobile.sdk.media.core.capture.camera

import android.annotation.SuppressLint
import android.content.Context

import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.core.content.ContextCompat

import java.io.File
import java.util.concurrent.TimeUnit

import app.crypto.StringLookup as StringTable

import timber.log.Timber
import com.privabex.android.sdk.capture.internal.camera.CameraController
import com.app.sdk.core.face.ui.capture.face.VideoConfig as RecordConfig

@Suppress("TooGenericExceptionCaught")
class VideoRecorder(private val applicationContext: Context) {
    companion object {
        private val VIDEO_PREFIX = StringTable.lookup("11561")
    }

    private val executor = ContextCompat.getMainExecutor(applicationContext)
    /**
     * Holds only the latest recording: a new start overwrites it, and Finalize sets it back to
     * null.
     */
    private var recording: Recording? = null
    /**
     * Set by a timeout, a cancel or a finalize error, and cleared on Start; Finalize reads it to
     * drop the file instead of reporting it.
     */
    private var isRecordingFailed: Boolean = false

    private val recorderController = object : CameraController.RecorderController {
        override fun finish() {
            recording?.stop()
        }

        // Cancel pauses rather than stops; the Pause event handler then closes the recording and
        // reports Cancelled. Pausing a recording that has already finished throws
        // IllegalStateException, which is logged.
        override fun cancel() {
            try {
                recording?.pause()
            } catch (e: IllegalStateException) {
                Timber.Forest.e(e)
            }
        }

        // Stays true from a successful start until the Finalize event, including while paused.
        override fun isRecording(): Boolean {
            return recording != null
        }
    }

    @SuppressLint("MissingPermission")
    operator fun invoke(
        videoCapture: VideoCapture<Recorder>,
        config: RecordConfig,
        callback: (CameraController.VideoResult) -> Unit
    ): CameraController.RecorderController {
        // The millisecond timestamp in the prefix, plus the random part that createTempFile adds,
        // keeps file names distinct.
        val videoFile = File.createTempFile(
            "${StringTable.lookup("11573")}${System.currentTimeMillis()}-",
            StringTable.lookup("11574"),
            applicationContext.cacheDir
        ).apply {
            deleteOnExit()
        }
        val outputOptions = FileOutputOptions
            .Builder(videoFile)
            .build()
        val pendingRecording = videoCapture
            .output
            .prepareRecording(applicationContext, outputOptions)
        // The return value is ignored, because withAudioEnabled configures this same
        // PendingRecording.
        if (config.hasAudio) {
            pendingRecording.withAudioEnabled()
        }
        // maxDuration is in milliseconds; 15000 becomes 15000000000 ns, the unit of
        // recordedDurationNanos.
        val durationNanos = TimeUnit.MILLISECONDS.toNanos(config.maxDuration.toLong())
        // If start throws, Failed is reported, recording keeps its earlier value, and the
        // controller is still returned.
        try {
            recording = pendingRecording.start(executor) { event ->
                handleRecordEvent(
                    recordEvent = event,
                    maxRecordingDuration = durationNanos,
                    outputFile = videoFile,
                    callback = callback,
                )
            }
        } catch (e: IllegalStateException) {
            Timber.Forest.e(e)
            callback.invoke(CameraController.VideoResult.Failed(e))
        }
        return recorderController
    }

    private fun handleRecordEvent(
        recordEvent: VideoRecordEvent,
        maxRecordingDuration: Long,
        outputFile: File,
        callback: (CameraController.VideoResult) -> Unit
    ) {
        when (recordEvent) {
            is VideoRecordEvent.Status -> {
                val stats = recordEvent.recordingStats
                // Checked on each Status event, so the recording stops at the first stats update
                // at or past the limit. close leads to Finalize, which deletes the file because
                // the flag is set.
                if (stats.recordedDurationNanos >= maxRecordingDuration) {
                    isRecordingFailed = true
                    recording?.close()
                    callback.invoke(CameraController.VideoResult.TimeoutExceeded)
                }
            }
            is VideoRecordEvent.Pause -> {
                // Any pause, not only one from cancel, ends the recording as cancelled.
                isRecordingFailed = true
                recording?.close()
                callback.invoke(CameraController.VideoResult.Cancelled)
            }
            is VideoRecordEvent.Start -> {
                // The flag is reset so that a failure from an earlier recording does not discard
                // this file.
                isRecordingFailed = false
                callback.invoke(CameraController.VideoResult.Started)
            }
            is VideoRecordEvent.Finalize -> {
                // recording is cleared first, so isRecording is already false when the callbacks
                // below run.
                recording = null
                when {
                    // The event's cause is reported, or a new IllegalStateException if the event
                    // has none.
                    recordEvent.hasError() -> {
                        isRecordingFailed = true
                        outputFile.delete()
                        @Suppress("MagicNumber")
                        callback.invoke(
                            CameraController.VideoResult.Failed(
                                recordEvent.cause ?: IllegalStateException(StringTable.lookup("11565"))
                            )
                        )
                    }
                    // After a timeout or cancel, the file is deleted without a further callback,
                    // since TimeoutExceeded or Cancelled was already reported.
                    isRecordingFailed -> outputFile.delete()
                    else -> callback.invoke(
                        CameraController.VideoResult.FileCaptured(outputFile.absolutePath)
                    )
                }
            }
        }
    }
}
