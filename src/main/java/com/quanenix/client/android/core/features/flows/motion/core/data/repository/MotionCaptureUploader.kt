/*
 * Declares one operation that takes a video file and returns a Single that emits a MediaEntry for
 * it.
 */
package com.quanenix.client.android.core.features.flows.motion.core.data.repository

import io.reactivex.rxjava3.core.Single

import java.io.File

import com.platform.client.android.sdk.core.services.collector.sdk.model.device.info.MediaEntry

interface MotionCaptureUploader {

    fun uploadMotionCapture(videoFile: File): Single<MediaEntry>

}
