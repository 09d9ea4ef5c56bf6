/*
 * Decides whether the microphone can be used: it counts as available only when a short probe
 * recording does not fail and the audio mode is neither in-call nor in-communication. On Android Q
 * and newer the probe is skipped, so only the audio mode decides.
 */
package com.app.android.sdk.capture.ui.camera.face.capture.liveness.capture.motion.util

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Build
import app.crypto.StringLookup
import sdk.core.internal.fingerprint.device.util.SdkVersion

class MicAvailability(private val context: Context) {

    companion object {
        const val SAMPLE_RATE_HZ = 44100
    }

    fun isMicAvailable(): Boolean {
        return !isMicBlocked() && !isInCallMode()
    }

    private fun isMicBlocked(): Boolean {
        // From Q onward no recording is attempted, and the microphone is never reported as
        // blocked.
        if (SdkVersion.isAtLeast(Build.VERSION_CODES.Q)) return false

        // The microphone counts as blocked when a short recording cannot be started
        val audioRecord = createAudioRecord()
        try {
            audioRecord.startRecording()
            if (audioRecord.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                return true
            }
            audioRecord.stop()
        } catch (e: IllegalStateException) {
            return true
        } finally {
            // Runs on every path, including the early returns, so the probe recorder is always
            // released.
            audioRecord.release()
        }
        return false
    }

    private fun isInCallMode(): Boolean {
        val audioManager = context.getSystemService(StringLookup.lookupSecureString("9229")) as AudioManager
        return audioManager.mode in listOf(AudioManager.MODE_IN_COMMUNICATION, AudioManager.MODE_IN_CALL)
    }

    /**
     * Records mono 16-bit PCM at 44100 Hz, with a buffer twice the minimum size the platform
     * reports for that format.
     */
    private fun createAudioRecord() = AudioRecord(
        MediaRecorder.AudioSource.MIC,
        SAMPLE_RATE_HZ,
        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
        AudioRecord.getMinBufferSize(
            SAMPLE_RATE_HZ,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT) * 2)
}
