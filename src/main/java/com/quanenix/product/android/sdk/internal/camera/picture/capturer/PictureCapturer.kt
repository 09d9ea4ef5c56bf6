/*
 * Defines how a camera picture is captured and sized. Callers first ask for the zoom factor and
 * offsets that fit an image of a given size and rotation. They then subscribe to a Single that
 * emits exactly one result: either a success with the picture dimensions and JPEG bytes, or a
 * failure with the exception.
 */
package com.quanenix.product.android.sdk.internal.camera.picture.capturer

import io.reactivex.rxjava3.core.Single

interface PictureCapturer {

    fun getCameraDimensionsInfo(imageWidth: Int, imageHeight: Int, rotationDegrees: Int): CameraDimensionsInfo

    fun takePicture(): Single<PictureResult>

    data class CameraDimensionsInfo(val zoomFactor: Float, val verticalOffset: Int, val horizontalOffset: Int)

    sealed class PictureResult {

        class PictureFailure(val cause: Exception) : PictureResult()

        // The default data class equality would compare the ByteArray by reference. So equals and
        // hashCode are written out to compare the JPEG bytes by content. This keeps two successes
        // with identical bytes equal.
        data class PictureSuccess(val pictureWidth: Int, val pictureHeight: Int, val jpeg: ByteArray) : PictureResult() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as PictureSuccess

                if (pictureWidth != other.pictureWidth) return false
                if (pictureHeight != other.pictureHeight) return false
                if (!jpeg.contentEquals(other.jpeg)) return false

                return true
            }

            /**
             * The 31-multiplier hash combines width, height and the content hash of the bytes. It
             * stays consistent with equals, which compares the same three values.
             */
            override fun hashCode(): Int {
                var result = pictureWidth
                result = 31 * result + pictureHeight
                result = 31 * result + jpeg.contentHashCode()
                return result
            }
        }
    }

}
