package com.app.sdk.core.face.ui.capture.face

/**
 * Defaults give maxSize 25 * 1600000 / 8 = 5000000 bytes; a maxDuration of 25900 ms still counts
 * as 25 seconds.
 */
data class VideoConfig(
    val hasAudio: Boolean = true,
    val maxDuration: Int = 25 * 1000,   // Default duration is 25 seconds
    val qualityProfile: Int = 6, // CamcorderProfile quality level
    val bitrate: Int = 1600000, // You can set the desired bitrate here in Bits Per Second (bps)
    val maxFps: Int = -1,
    val outOfStorageThreshold: Long = 500000L,
    // Expected size in bytes: whole seconds of duration times bitrate, divided by 8
    val maxSize: Long = (maxDuration /1000).toLong() * bitrate/8
)
