/*
 * Holds one detected face as an immutable value: its bounding rectangle, six facial points and a
 * confidence score, compared and copied field by field.
 */
package app.vendor.client.sdk.core.capture.internal.features.core.engine.core.camera.face.landmarks

import app.client.mobile.core.shared.platform.util.FacePoint
import app.client.mobile.core.shared.platform.util.CropRect as FaceRect

public data class FaceLandmarks(
    public val face: FaceRect,
    public val leftEye: FacePoint,
    public val rightEye: FacePoint,
    public val nose: FacePoint,
    public val mouth: FacePoint,
    public val leftEar: FacePoint,
    public val rightEar: FacePoint,
    public val confidence: Float,
)
