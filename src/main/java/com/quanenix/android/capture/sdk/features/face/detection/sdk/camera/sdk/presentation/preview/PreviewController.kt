package com.quanenix.android.capture.sdk.features.face.detection.sdk.camera.sdk.presentation.preview

import app.client.mobile.core.shared.platform.util.CropRect
import app.client.mobile.core.shared.platform.util.FacePoint
import app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.face.landmarks.FaceLandmarks
import com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.view.PreviewViewHelper

/**
 * Maps the TensorFlow Lite face detector's faces, found in a frame of the preview, to the recording
 * screen's result in preview coordinates: the most confident face (they come sorted) with its yaw
 * and its six landmarks, or Idle when there is none.
 */
class PreviewController(
    private val previewViewHelper: PreviewViewHelper,
    private val yawAngleCalculator: YawAngleCalculator
) {
    fun map(faces: List<FaceLandmarks>, frame: CropRect, cropRect: CropRect): Result2 {
        val face = faces.firstOrNull() ?: return Result2.Idle
        val landmarks = listOf(face.leftEye, face.rightEye, face.nose, face.mouth, face.leftEar, face.rightEar)
            .map { previewViewHelper.transformToPreviewCoordinates(it.toRect(), frame, cropRect) }
        return Result2.Detected(
            previewViewHelper.transformToPreviewCoordinates(face.face, frame, cropRect),
            yawAngleCalculator.calculate(face),
            landmarks
        )
    }

    private fun FacePoint.toRect() =
        CropRect(x - LANDMARK_HALF_SIZE, y - LANDMARK_HALF_SIZE, x + LANDMARK_HALF_SIZE, y + LANDMARK_HALF_SIZE)

    companion object {
        private const val LANDMARK_HALF_SIZE = 2f
    }
}
