/*
 * Extends CameraX types with two helpers that reach into non-public state through reflection. One
 * reads a Bitmap from a PreviewView by taking an object held in one of its fields and invoking a
 * method on it. The other caps bitrate by replacing the video spec on a Recorder.Builder's
 * internal MediaSpec.Builder. Both depend on member names returned by StringTable.lookup.
 */
package com.quanenix.mobile.sdk.media.core.capture.camera

import android.graphics.Bitmap
import android.util.Range

import androidx.camera.video.MediaSpec
import androidx.camera.video.Quality
import androidx.camera.video.Recorder
import androidx.camera.video.VideoSpec
import androidx.camera.view.PreviewView

import app.reflect.ReflectionUtils
import app.crypto.StringLookup as StringTable

import timber.log.Timber

// Maps the numeric video quality setting to a CameraX quality.
internal val QUALITY_MAPPER =
    mapOf(
        1 to Quality.HIGHEST,
        2 to Quality.LOWEST,
        3 to Quality.LOWEST,
        4 to Quality.SD,
        5 to Quality.HD,
        6 to Quality.FHD,
        7 to Quality.LOWEST,
        8 to Quality.UHD,
    )

// Reads the current preview frame through reflection on the preview's internals.
internal fun PreviewView.getFrame(): Bitmap? =
    try {
        // getDeclaredField searches only the runtime class itself, not its superclasses.
        val declaredField =
            javaClass.getDeclaredField(StringTable.lookup("11958"))
        declaredField.isAccessible = true
        val fieldValue = declaredField[this]

        val frameMethod =
            ReflectionUtils.getDeclaredMethodMapped(fieldValue.javaClass, StringTable.lookup("11959"))
        frameMethod.isAccessible = true
        // The as? cast gives null for a non-Bitmap result, and any reflection failure is caught
        // below and also becomes null.
        frameMethod.invoke(fieldValue) as? Bitmap
    } catch (e: ReflectiveOperationException) {
        Timber.Forest.e(e)
        null
    }

// Sets the upper bitrate bound on the builder's media spec through reflection.
internal fun Recorder.Builder.setBitrate(bitrate: Int): Recorder.Builder = apply {
    // Unlike getFrame, failures here are not caught, so a missing field or a wrong type propagates
    // to the caller.
    val mediaSpecBuilderField = this.javaClass.getDeclaredField(StringTable.lookup("11961"))
    mediaSpecBuilderField.isAccessible = true
    val mediaSpecBuilder = mediaSpecBuilderField.get(this) as MediaSpec.Builder
    // The range starts at 0, so only the upper bound is limited; bitrate 5000000 gives [0,
    // 5000000].
    val videoSpec = VideoSpec.builder()
        .setBitrate(Range.create(0, bitrate))
        .build()
    mediaSpecBuilder.setVideoSpec(videoSpec)
}
