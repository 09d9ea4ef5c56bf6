/*
 * Outcomes a FaceAnalyzer publishes: a detected face with its rectangle, angle and landmarks, an
 * idle state, or a failure with its message and exception.
 */
package com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview

import app.client.mobile.core.shared.platform.util.CropRect

sealed class Result2 {
    data class Detected(
        val faceRect: CropRect,
        val faceAngle: Float,
        val faceLandmarks: List<CropRect> = emptyList()
    ) : Result2()
    object Idle : Result2()
    data class Failure(val message: String, val ex: Exception) : Result2()
}
