package com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview

import org.junit.Assert.assertEquals
import org.junit.Test

import app.client.mobile.core.shared.platform.util.CropRect
import app.client.mobile.core.shared.platform.util.FacePoint
import app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.face.landmarks.FaceLandmarks

class YawAngleCalculatorTest {
    private fun face(noseX: Float, leftEarX: Float, rightEarX: Float) = FaceLandmarks(
        CropRect(0f, 0f, 200f, 200f), FacePoint(70f, 80f), FacePoint(130f, 80f), FacePoint(noseX, 110f),
        FacePoint(100f, 150f), FacePoint(leftEarX, 100f), FacePoint(rightEarX, 100f), 0.9f
    )

    @Test
    fun yawFollowsTheNoseOffTheEarsMidpoint() {
        val calculator = YawAngleCalculator()
        // ears 100 px apart around x = 100: a nose on the midpoint faces the camera, one 50 px off turns 45 degrees
        assertEquals(0f, calculator.calculate(face(100f, 50f, 150f)), 0.01f)
        assertEquals(45f, calculator.calculate(face(150f, 50f, 150f)), 0.01f)
        assertEquals(-45f, calculator.calculate(face(50f, 50f, 150f)), 0.01f)
        // a mirrored image swaps the ears' sides, not the sign
        assertEquals(45f, calculator.calculate(face(150f, 150f, 50f)), 0.01f)
    }
}
