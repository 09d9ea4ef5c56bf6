/*
 * Callback passed to takePicture that receives the resulting AutoCaptureResult.
 */
package com.sdk.android.capture.core.ui.documentcapture

interface PictureCallback {

    fun onPictureTaken(captureData: AutoCaptureResult)
}
