package com.quanenix.android.sdk.capture.internal.accessibility

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.ContextCompat
import io.reactivex.rxjava3.core.Completable

/** The capture screen's vibrations: a short one for a picture taken, a longer one for a face found. */
class VibratorService(context: Context) {
    private val vibrator = ContextCompat.getSystemService(context, Vibrator::class.java)

    fun vibrate(): Completable = vibrate(LONG_MS)

    fun vibrateShort(): Completable = vibrate(SHORT_MS)

    private fun vibrate(millis: Long): Completable = Completable.fromAction {
        vibrator?.takeIf { it.hasVibrator() }?.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    private companion object {
        const val SHORT_MS = 50L
        const val LONG_MS = 200L
    }
}
