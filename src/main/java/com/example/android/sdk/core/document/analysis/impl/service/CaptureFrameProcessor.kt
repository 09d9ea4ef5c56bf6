/*
 * Turns a captured JPEG and the on-screen capture rectangle into either a cropped image or a
 * document analysis result. Both paths first call buildCroppedImage, which reads the EXIF
 * orientation, asks the picture capturer for dimension info and maps the view rectangle into
 * picture coordinates as a CameraFrame. The cropping path then hands that frame to ImageUtils. The
 * analysis path validates it against the descriptor's document type, country and side, then maps
 * the result.
 */
package com.example.android.sdk.core.document.analysis.impl.service

import io.reactivex.rxjava3.core.Single
import com.app.sdk.flow.base.util.ImageUtils
import com.sdk.api.capture.validation.model.PostCaptureValidationsManager
import app.client.mobile.core.shared.platform.util.CroppedImage
import com.privabex.android.sdk.capture.internal.camera.PreviewFrame
import com.quanenix.android.sdk.capture.ui.camera.document.toCameraFacing
import com.quanenix.product.android.sdk.internal.camera.picture.capturer.PictureCapturer
import com.example.android.sdk.capture.ui.camera.core.overlay.model.CaptureRect
import com.example.android.sdk.capture.ui.camera.core.overlay.model.DocumentCaptureDescriptor
import com.sdk.android.capture.core.ui.documentcapture.AnalysisResult
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.ExifUtils
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.FrameRect

internal class CaptureFrameProcessor(
    private val cameraService: PictureCapturer,
    private val imageUtils: ImageUtils,
    private val postCaptureDocumentValidationsManager: PostCaptureValidationsManager,
    private val documentCaptureDescriptor: DocumentCaptureDescriptor,
    private val documentAnalysisResultsMapper: DocumentResultsMapper
) {

    /**
     * Work runs only when the Single is subscribed, and it runs again on each subscription. An
     * exception thrown while cropping reaches the subscriber as onError.
     */
    fun cropImageToCaptureFrame(
        pictureWidth: Int,
        pictureHeight: Int,
        jpegData: ByteArray,
        outerLimits: CaptureRect
    ): Single<CroppedImage> =
        Single.fromCallable {
            cropAndProcessImage(pictureWidth, pictureHeight, jpegData, outerLimits)
        }

    /**
     * Single.defer rebuilds the frame on every subscription. Anything thrown while building it is
     * delivered as an error rather than thrown to the caller.
     */
    fun executeDocumentAnalysis(
        pictureWidth: Int,
        pictureHeight: Int,
        jpeg: ByteArray,
        outerLimits: CaptureRect
    ): Single<AnalysisResult> = Single.defer { validateAndMapResult(pictureWidth, pictureHeight, jpeg, outerLimits) }

    private fun cropAndProcessImage(
        pictureWidth: Int,
        pictureHeight: Int,
        jpeg: ByteArray,
        viewDimens: CaptureRect
    ): CroppedImage {
        val cameraFrame = buildCroppedImage(pictureWidth, pictureHeight, jpeg, viewDimens)
        return imageUtils.processImage(jpeg = jpeg, cameraFrame = cameraFrame)
    }

    private fun buildCroppedImage(
        pictureWidth: Int,
        pictureHeight: Int,
        jpeg: ByteArray,
        viewDimens: CaptureRect
    ): CameraFrame {
        // The same degree value is used twice: once to get dimension info and once as the frame's
        // rotation, so the mapping and the crop agree.
        val exifOrientationDegrees = imageUtils.getExifOrientationDegrees(ExifUtils.getOrientation(jpeg))
        val cameraDimensionsInfo = cameraService.getCameraDimensionsInfo(
            imageWidth = pictureWidth,
            imageHeight = pictureHeight,
            rotationDegrees = exifOrientationDegrees
        )

        // Maps the on-screen capture frame into picture coordinates
        val scaleFactor = cameraDimensionsInfo.zoomFactor
        // Despite their names, these hold offsets. They are added in view units before dividing by
        // the zoom. Example: left 100, horizontal offset 60, zoom 2.0, width 800 gives left 80 and
        // width 400. toInt truncates the fractions.
        val scaleX = cameraDimensionsInfo.horizontalOffset
        val scaleY = cameraDimensionsInfo.verticalOffset
        val frameRect = FrameRect(
            width = (viewDimens.width / scaleFactor).toInt(),
            height = (viewDimens.height / scaleFactor).toInt(),
            left = ((viewDimens.left + scaleX) / scaleFactor).toInt(),
            top = ((viewDimens.top + scaleY) / scaleFactor).toInt()
        )

        // The JPEG bytes go into the yuv field. Frame and picture sizes are both the picture size,
        // and the crop region is the same fixed value on every call.
        return CameraFrame(
            yuv = jpeg,
            frameWidth = pictureWidth,
            frameHeight = pictureHeight,
            pictureWidth = pictureWidth,
            pictureHeight = pictureHeight,
            outerFrame = frameRect,
            rotation = exifOrientationDegrees,
            cropRect = PreviewFrame.CropRegion(1.0f, 0, 0, 0, 0)
        )
    }

    /**
     * The capture side is converted to a camera facing before validation, and the manager's result
     * is mapped into an AnalysisResult.
     */
    private fun validateAndMapResult(
        pictureWidth: Int,
        pictureHeight: Int,
        jpeg: ByteArray,
        viewDimens: CaptureRect
    ): Single<AnalysisResult> {
        val cameraFrame = buildCroppedImage(pictureWidth, pictureHeight, jpeg, viewDimens)
        return postCaptureDocumentValidationsManager.validate(
            cameraFrame,
            documentCaptureDescriptor.documentType,
            documentCaptureDescriptor.countryCode,
            documentCaptureDescriptor.documentCaptureSide.toCameraFacing()
        ).map { result -> documentAnalysisResultsMapper.map(result) }
    }
}
