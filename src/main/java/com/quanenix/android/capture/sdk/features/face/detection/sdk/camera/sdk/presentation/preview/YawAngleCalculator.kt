package com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview

import kotlin.math.abs
import kotlin.math.atan2

import app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.face.landmarks.FaceLandmarks

/**
 * The head's yaw from a face's landmarks, on a round head seen from the front: the ears stay at
 * the head's sides, half the ears' distance apart is the radius times cos(yaw), and the nose moves
 * off their midpoint by the radius times sin(yaw). Degrees, positive when the nose moves towards
 * the image's right, as ML Kit's head Euler Y angle.
 */
class YawAngleCalculator {
    fun calculate(landmarks: FaceLandmarks): Float {
        val earsMidX = (landmarks.leftEar.x + landmarks.rightEar.x) / 2f
        val halfEarsDistance = abs(landmarks.rightEar.x - landmarks.leftEar.x) / 2f
        return Math.toDegrees(atan2(landmarks.nose.x - earsMidX, halfEarsDistance).toDouble()).toFloat()
    }
}
