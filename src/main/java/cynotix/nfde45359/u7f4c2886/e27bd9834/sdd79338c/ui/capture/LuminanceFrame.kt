package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

// The base class's fourth constructor parameter keeps its default value.
class LuminanceFrame(data: ByteArray, width: Int, height: Int) : CameraFrameBase(data, width, height) {

}
