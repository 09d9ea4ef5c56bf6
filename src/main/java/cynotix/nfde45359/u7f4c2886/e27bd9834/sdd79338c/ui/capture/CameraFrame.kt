package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

import com.privabex.android.sdk.capture.internal.camera.PreviewFrame.CropRegion

/**
 * A camera frame handed to the detectors: the image bytes, the frame and picture sizes, the
 * capture area in frame coordinates (outer, and inner for the part shown on screen), the rotation
 * and the preview's crop region.
 */
class CameraFrame(
    val yuv: ByteArray,
    val frameWidth: Int,
    val frameHeight: Int,
    val pictureWidth: Int,
    val pictureHeight: Int,
    val outerFrame: FrameRect,
    val innerFrame: FrameRect = outerFrame,
    rotation: Int,
    val cropRect: CropRegion
) : CameraFrameBase(yuv, frameWidth, frameHeight, rotation)
