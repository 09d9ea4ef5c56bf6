package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture

/** Whether the camera's torch is lit. */
enum class TorchMode { ON, OFF }
