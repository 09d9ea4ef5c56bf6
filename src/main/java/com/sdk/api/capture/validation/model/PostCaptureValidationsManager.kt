package com.sdk.api.capture.validation.model

import android.graphics.Bitmap
import app.feature.data.remote.model.DocumentSide
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import com.app.sdk.flow.base.util.ImageUtils
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import com.quanenix.android.sdk.core.features.validation.AppDependency
import com.quanenix.android.sdk.core.features.validation.ProcessingResults
import com.quanenix.android.sdk.core.features.validation.toProcessingResults
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.FrameRect
import io.reactivex.rxjava3.core.Single

/**
 * Runs the document checks on a picture once it is taken (the frame holds its JPEG; its outer frame is the document
 * area): the checks the selector names for the document, and its blur. A check whose valid result was kept from the
 * frames before the picture is not run again; the barcode check is left out once its detection time has run out,
 * the MRZ check where the remote config doesn't enable it. The edge, glare, blur and MRZ checks read the picture
 * decoded at the remote config's post-capture width; the barcode and face detectors read its JPEG themselves.
 */
internal class PostCaptureValidationsManager(
    private val postCaptureDocumentValidations: DetectionSelector,
    private val onDeviceValidationTransformer: OnDeviceValidationTransformer,
    private val retainableValidationsResult: AppDependency,
    private val barcodeValidationSuspender: BarcodeValidationSuspender,
    private val remoteConfig: RemoteConfig,
) {
    fun validate(
        frame: CameraFrame,
        documentType: DocumentType,
        countryCode: CountryCode?,
        documentSide: DocumentSide
    ): Single<ProcessingResults> {
        val validations = (postCaptureDocumentValidations.getDetectionModes(documentType, countryCode, documentSide) + BarcodeFormat.BLUR_DETECTION)
            .distinct()
            .filter { it != BarcodeFormat.MRZ_DETECTION || remoteConfig.isMrzDetectionEnabled() }
            .filter { it != BarcodeFormat.PDF_417_BARCODE_DETECTION || !barcodeValidationSuspender.isSuspended }
        val retained = validations.filter { retainableValidationsResult.wasValidationRetained(it) }
            .associateWith { retainableValidationsResult.getRetainedValidationResults().getValue(it) }
        val toRun = validations - retained.keys
        if (toRun.isEmpty()) return Single.just(retained.toProcessingResults())
        return Single.fromCallable { frame.toLuminanceFrame() }.flatMap { luminanceFrame ->
            Single.zip(toRun.map { validation ->
                val readsJpeg = validation == BarcodeFormat.PDF_417_BARCODE_DETECTION || validation == BarcodeFormat.FACE_ON_DOCUMENT_DETECTION
                onDeviceValidationTransformer.transformPostCaptureValidations(if (readsJpeg) frame else luminanceFrame, validation)
            }) { results -> onDeviceValidationTransformer.toValidationResultMap(toRun.toTypedArray(), results) }
        }.map { (retained + it).toProcessingResults() }
    }

    private fun CameraFrame.toLuminanceFrame(): CameraFrame {
        val width = minOf(remoteConfig.documentPostCaptureValidationTargetWidth, frameWidth) / 2 * 2
        val height = width * frameHeight / frameWidth / 2 * 2
        val scale = frameWidth.toFloat() / width
        val imageUtils = ImageUtils()
        val nv21 = imageUtils.getNV21(width, height, imageUtils.toBitmap(yuv, width, height, Bitmap.Config.ARGB_8888))
        val area = FrameRect(
            (outerFrame.width / scale).toInt(), (outerFrame.height / scale).toInt(),
            (outerFrame.left / scale).toInt(), (outerFrame.top / scale).toInt()
        )
        return CameraFrame(nv21, width, height, width, height, area, rotation = 0, cropRect = cropRect)
    }
}
