/*
 * Adapts a camera source preview to PictureCapturer. Dimension queries normalise width and height
 * for quarter-turn rotations, then ask the preview for zoom and offsets. Each subscription to
 * takePicture must run on the main thread and starts one capture on the preview. A single object
 * serves as both the subscriber's disposable and the capture listener. It turns either captured
 * bytes or a capture error into one PictureResult. Capture errors arrive through onSuccess as
 * PictureFailure, so the Single does not signal them through onError.
 */
package com.quanenix.product.android.sdk.internal.camera.picture.capturer

import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver

import com.quanenix.product.android.sdk.internal.camera.picture.capturer.PictureCapturer.CameraDimensionsInfo
import com.quanenix.product.android.sdk.internal.camera.picture.capturer.PictureCapturer.PictureResult
import com.quanenix.product.android.sdk.internal.camera.picture.capturer.PictureCapturer.PictureResult.PictureFailure
import com.quanenix.product.android.sdk.internal.camera.picture.capturer.PictureCapturer.PictureResult.PictureSuccess
import app.library.sdk.internal.core.ui.capture.CaptureListener
import com.quanenix.android.sdk.capture.ui.camera.view.CameraSource
import com.quanenix.android.sdk.capture.ui.camera.view.CameraSourcePreview

class PreviewPictureCapturer(private val cameraSourcePreview: CameraSourcePreview) : PictureCapturer {

    override fun getCameraDimensionsInfo(imageWidth: Int, imageHeight: Int, rotationDegrees: Int): CameraDimensionsInfo {
        var width = imageWidth
        var height = imageHeight
        // Only 90 and 270 swap width and height; 180 and every other value keep them as given, so
        // a 640x480 image at 90 becomes 480x640 before the preview is asked.
        if (rotationDegrees == ROTATION_90 || rotationDegrees == ROTATION_270) {
            // Swap the dimensions for 90 and 270 degree rotations.
            val temp = height
            height = width
            width = temp
        }
        // The same possibly swapped width and height feed all three preview queries, so zoom and
        // both offsets describe one orientation.
        return CameraDimensionsInfo(cameraSourcePreview.getZoomFactor(width, height, false),
                cameraSourcePreview.getVerticalOffset(width, height),
                cameraSourcePreview.getHorizontalOffset(width, height)
        )
    }

    override fun takePicture(): Single<PictureResult> = TakePictureSingle(cameraSourcePreview)

    class TakePictureSingle(private val cameraSourcePreview: CameraSourcePreview) : Single<PictureResult>() {

        override fun subscribeActual(observer: SingleObserver<in PictureResult>) {
            // This throws if subscription happens off the main thread, before any capture is
            // started.
            MainThreadDisposable.verifyMainThread()
            val disposable = PictureCallbackDisposable(observer)
            // The disposable is handed to the observer before the capture begins. This lets the
            // observer dispose before any callback fires; the callbacks check isDisposed for that
            // reason.
            observer.onSubscribe(disposable)
            cameraSourcePreview.takePicture(object : CameraSource.ShutterCallback {
                override fun onShutter() {
                    handleShutter()
                }
            }, disposable, true)
        }

        private fun handleShutter() {
            // Nothing to do when the shutter fires.
        }

        // Disposing only marks the object as disposed. Later capture callbacks then emit nothing,
        // because they check isDisposed first.
        private class PictureCallbackDisposable(private val observer: SingleObserver<in PictureResult>) : MainThreadDisposable(), CaptureListener {

            override fun onDispose() {

            }

            override fun onPictureCaptured(data: ByteArray?, pictureWidth: Int, pictureHeight: Int) {
                if (!isDisposed) {
                    // Null picture data becomes an empty array, so a PictureSuccess never carries
                    // null bytes.
                    observer.onSuccess(PictureSuccess(pictureWidth, pictureHeight, data ?: ByteArray(0)))
                }
            }

            override fun onVideoTimeoutExceeded() {

            }

            override fun onCaptureStopped() {

            }

            override fun onCaptureFinished(isSuccess: Boolean, fileName: String?) {

            }

            /**
             * The camera exception is wrapped as a PictureFailure value rather than passed to
             * onError. Subscribers must inspect the result type to detect failure.
             */
            override fun onCaptureError(takePictureException: CameraSource.CameraSourceException) {
                if (!isDisposed) {
                    observer.onSuccess(PictureFailure(takePictureException))
                }
            }
        }
    }

    private companion object {
        private const val ROTATION_90 = 90
        private const val ROTATION_180 = 180
        private const val ROTATION_270 = 270
    }
}
