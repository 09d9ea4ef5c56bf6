package com.dallavex.android.sdk.capture.document.analysis.internal.autocapture.domain.controller

import io.reactivex.rxjava3.core.Single
import app.client.mobile.core.shared.platform.util.CroppedImage
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.example.android.sdk.capture.ui.camera.core.overlay.model.CaptureRect
import com.example.android.sdk.core.document.analysis.impl.service.CaptureFrameProcessor
import com.quanenix.product.android.sdk.internal.camera.picture.capturer.PictureCapturer
import com.sdk.android.capture.core.ui.documentcapture.AnalysisResult

/**
 * After a picture is taken: analyses it and cuts it to the capture frame, both on the computation
 * scheduler, and hands on the two together.
 */
internal class TakePictureSuccessHelper(
    private val postTakePictureResultsHelper: CaptureFrameProcessor,
    private val schedulersProvider: SchedulerProvider
) {
    fun execute(
        picture: PictureCapturer.PictureResult.PictureSuccess,
        outerLimits: CaptureRect
    ): Single<Pair<AnalysisResult, CroppedImage>> = Single.zip(
        postTakePictureResultsHelper.executeDocumentAnalysis(picture.pictureWidth, picture.pictureHeight, picture.jpeg, outerLimits),
        postTakePictureResultsHelper.cropImageToCaptureFrame(picture.pictureWidth, picture.pictureHeight, picture.jpeg, outerLimits)
    ) { analysis, croppedImage -> analysis to croppedImage }
        .subscribeOn(schedulersProvider.computation)
}
