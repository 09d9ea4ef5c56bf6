package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

/** Image bytes of one camera frame with its size and rotation. */
open class CameraFrameBase(
    val frameData: ByteArray,
    val width: Int,
    val height: Int,
    val rotation: Int = 0
)
