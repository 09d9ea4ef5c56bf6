package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

/**
     * A callback interface to receive preview frame data from the camera
     */
interface FrameCallback {
    /**
     * Receives a preview frame image from the camera view
     * @param bytes        the image byte array
     * @param width        width of image
     * @param height       height of image
     * @param rotationDegrees  amount to rotate to be upright, in degrees
     */
    fun onPreviewFrame(bytes: ByteArray, width: Int, height: Int, rotationDegrees: Int)
}
