package com.sdk.mobile.vision.scanner.core.model

import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.feature.data.remote.model.DocumentSide
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import com.dallavex.android.sdk.capture.internal.config.RemoteConfig
import com.quanenix.android.sdk.core.features.validation.AppDependency
import com.quanenix.android.sdk.core.features.validation.toProcessingResults
import com.sdk.api.capture.validation.model.BarcodeFormat
import com.sdk.api.capture.validation.model.BarcodeValidationSuspender
import com.sdk.api.capture.validation.model.DetectionSelector
import com.sdk.api.capture.validation.model.OnDeviceValidationTransformer
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.CameraFrame
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.v627ab9fb.NativeDetector
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit

/**
 * The document checks of the camera frames pushed to the native detector, as they come: on the latest frame of each
 * sampling period, the checks the selector names for the document (the MRZ only where the remote config enables it,
 * the barcode until its detection time has run out). Each valid result is kept for the checks of the picture. With
 * no native detector nothing is checked.
 */
internal class DocumentProcessingUseCase(
    private val nativeDetector: NativeDetector,
    private val realTimeDocumentValidationsManager: DetectionSelector,
    private val onDeviceValidationTransformer: OnDeviceValidationTransformer,
    private val retainableValidationsResult: AppDependency,
    private val barcodeValidationSuspender: BarcodeValidationSuspender,
    private val schedulersProvider: SchedulerProvider,
    private val remoteConfig: RemoteConfig,
) {
    fun execute(documentType: DocumentType, countryCode: CountryCode?, documentSide: DocumentSide?): Observable<DocumentScanFrame> {
        if (!nativeDetector.isAvailable) return Observable.empty()
        val validations = realTimeDocumentValidationsManager.getDetectionModes(documentType, countryCode, documentSide)
            .filter { it != BarcodeFormat.MRZ_DETECTION || remoteConfig.isMrzDetectionEnabled() }
        return nativeDetector.frameData
            .sample(FRAME_SAMPLING_PERIOD_MS, TimeUnit.MILLISECONDS, schedulersProvider.timer)
            .concatMapSingle { frame ->
                validate(frame, validations.filter { it != BarcodeFormat.PDF_417_BARCODE_DETECTION || !barcodeValidationSuspender.isSuspended })
            }
            .doOnSubscribe {
                retainableValidationsResult.clear()
                barcodeValidationSuspender.start()
            }
            .doFinally {
                barcodeValidationSuspender.stop()
                onDeviceValidationTransformer.stop()
            }
    }

    private fun validate(frame: CameraFrame, validations: List<BarcodeFormat>): Single<DocumentScanFrame> =
        Single.zip(validations.map { onDeviceValidationTransformer.transformRealTimeValidations(frame, it) }) { results ->
            onDeviceValidationTransformer.toValidationResultMap(validations.toTypedArray(), results)
        }
            .doOnSuccess { retainableValidationsResult.retainValidValidationResult(it) }
            .map { DocumentScanFrame(it.toProcessingResults(), frame) }

    private companion object {
        const val FRAME_SAMPLING_PERIOD_MS = 350L
    }
}
