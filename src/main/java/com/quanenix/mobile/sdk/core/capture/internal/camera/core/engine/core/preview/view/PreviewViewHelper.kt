package com.quanenix.mobile.sdk.core.capture.internal.camera.core.engine.core.preview.view

import android.util.Size
import app.crypto.StringLookup
import kotlin.math.roundToInt
import app.client.mobile.core.shared.platform.util.CropRect
import timber.log.Timber

class PreviewViewHelper {
    /**
     * Centers a rectangle of the size of [surfaceView] inside [parentView].
     */
    fun calculateCropRect(parentView: CropRect, surfaceView: CropRect): CropRect {
        // Negative offsets result when the surface is larger than the parent, as after a
        // center-crop, which keeps it centered with equal overflow on both sides.
        val left = (parentView.width() - surfaceView.width()) / 2f
        val top = (parentView.height() - surfaceView.height()) / 2f
        val right = left + surfaceView.width()
        val bottom = top + surfaceView.height()
        return CropRect(left, top, right, bottom)
    }

    /**
     * Calculate the size that keeps the aspect ratio of [previewSurfaceSize] and
     * completely fills [parentViewSize].
     */
    fun calculateSizeForCenterCrop(previewSurfaceSize: Size, parentViewSize: Size): Size {
        val aspectRatio = previewSurfaceSize.width.toFloat() / previewSurfaceSize.height
        var width: Int = parentViewSize.width
        var height: Int = parentViewSize.height
        Timber.Forest.d("${StringLookup.lookupSecureString("9461")}$width${StringLookup.lookupSecureString("9462")}$height")

        // Compares the parent width against the width that matches the parent height at the
        // preview ratio. Example: preview 4:3, parent 1080x1920; 1080 < 2560, so the result is
        // 2560x1920.
        if (width < height * aspectRatio) {
            // Widen to keep the aspect ratio; the left and right areas overflow the container.
            width = (height * aspectRatio).roundToInt()
        } else {
            // Heighten to keep the aspect ratio; the top and bottom areas overflow the container.
            height = (width / aspectRatio).roundToInt()
        }
        Timber.Forest.d("${StringLookup.lookupSecureString("9463")}$width${StringLookup.lookupSecureString("9462")}$height")

        val matchedParent = Size(width, height)

        return matchedParent
    }

    /**
     * Transform a rect so it can be overlaid on the CameraSurfaceView.
     * In this way coordinates can be assigned to a rectangle / axis aligned bounding box
     *
     * @param faceRect The face rectangle that was detected
     * @param faceDetectionFrame The camera frame that the face detection was performed on
     * @param cropRect a cropping rectangle in the view
     *
     * @return a new rectangle mapped to the CameraSurfaceView
     */
    fun transformToPreviewCoordinates(faceRect: CropRect, faceDetectionFrame: CropRect, cropRect: CropRect): CropRect {
        // Width and height use separate factors, so differing aspect ratios between frame and crop
        // stretch the rectangle. A zero-width or zero-height frame gives infinite or NaN
        // coordinates.
        val scaleCropToCamera: Float = cropRect.width() / faceDetectionFrame.width()
        val scaleCameraToCrop: Float = cropRect.height() / faceDetectionFrame.height()
        val previewRect = CropRect(
            faceRect.left * scaleCropToCamera,
            faceRect.top * scaleCameraToCrop,
            faceRect.right * scaleCropToCamera,
            faceRect.bottom * scaleCameraToCrop)

        // move the rectangle by the crop rectangle's left and top
        previewRect.offset(cropRect.left, cropRect.top)

        return previewRect
    }
}
