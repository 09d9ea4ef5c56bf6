/*
 * Uploads captured selfies, document images and document videos through an injected uploader API,
 * and reports each outcome to a single result listener as success records or KeyVariant error
 * values. Document images take their side, type and issuing country from mutable fields that the
 * setters fill in beforehand, so those setters must run before uploadDocument. Selfie and document
 * uploads report through per-call callback objects. Video uploads run as an Rx chain: the file is
 * optionally signed, then sent, on the io scheduler, and the result is delivered on the ui
 * scheduler. stop() cancels only those video chains.
 */
package com.dallavex.android.kit.core.ui.capture

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.io.File

import javax.net.ssl.SSLPeerUnverifiedException

import app.crypto.StringLookup

import retrofit2.HttpException

import com.client.sdk.api.exceptions.SdkException

import app.feature.data.remote.model.ErrorResponse
import com.app.sdk.flow.base.DocumentType as ApiDocumentType
import app.feature.data.remote.model.DocumentSide
import app.feature.data.remote.model.SignedNonce
import app.feature.data.remote.model.DocumentRecord
import app.feature.data.remote.model.PhotoCaptureRequest
import app.feature.data.remote.model.LivePhotoUpload as LivePhotoRecord
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.plusAssign
import com.dallavex.android.kit.core.utils.toBase64String
import com.app.sdk.flow.base.util.CountryCode
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload.DocumentUploader as DocumentUploaderApi
import sdk.core.capture.flow.document.model.KeyVariant
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.UploadErrorParser
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.capture.UploadListener as UploadResultListener
import com.sdk.api.capture.validation.model.ValidationRule
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.app.platform.sdk.module.feature.signing.PayloadSigner
import com.app.platform.sdk.module.feature.signing.PayloadHelper
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType

internal open class DocumentUploader(
    private val captureType: CaptureType,
    private val onfidoApiService: DocumentUploaderApi,
    private val listener: UploadResultListener,
    private val schedulersProvider: SchedulerProvider,
    private val cryptography: PayloadSigner,
    private val payloadHelper: PayloadHelper,
) {
    /**
     * Turns server error bodies from image uploads into KeyVariant values, using captureType to
     * choose among them.
     */
    private val iqsUploadParser: UploadErrorParser = UploadErrorParser()
    /**
     * Holds only the video upload subscriptions, so that stop() can cancel them.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Defaults to the front side, and stays as it was last set across later uploadDocument calls.
     */
    private var isFrontSide = true
    private var documentType: DocumentType? = null
    private var issuingCountryCode: CountryCode? = null

    /**
     * Maps a failure from the video chain to a KeyVariant by its type, so that file-read or
     * signing errors fall to KeyVariantM.
     */
    private fun notifyUploadError(throwable: Throwable) {
        val events = when (throwable) {
            is SdkException -> KeyVariant.KeyVariantN
            is SSLPeerUnverifiedException -> KeyVariant.FailureKey(
                throwable.localizedMessage ?: StringLookup.lookupSecureString("14672")
            )
            is HttpException -> KeyVariant.KeyVariantA
            else -> KeyVariant.KeyVariantM
        }

        listener.onUploadError(events)
    }

    private fun buildFileName(extraInfo: String?): String {
        // When extraInfo is given, it is wrapped between a looked-up prefix and suffix; null gives
        // a fixed name instead.
        return if (extraInfo != null) {
            "${StringLookup.lookupSecureString("14656")}$extraInfo${StringLookup.lookupSecureString("14657")}"
        } else {
            StringLookup.lookupSecureString("14658")
        }
    }

    private fun uploadVideo(
        documentId: String,
        videoPath: String,
        sdkUploadMetaData: PhotoCaptureRequest,
        applicantId: String,
        signDocumentVideo: Boolean,
        onDocumentUploaded: () -> Unit,
    ) {
        // fromCallable runs the signing, which reads the whole video file, lazily on subscription.
        // Any exception it throws becomes an error in the chain rather than escaping to the
        // caller.
        compositeDisposable += Single.fromCallable {
            signIfRequired(
                signDocumentVideo,
                videoPath,
                applicantId,
            )
        }
            .flatMapCompletable { nonce ->
                uploadVideoRequest(
                    documentId,
                    videoPath,
                    sdkUploadMetaData,
                    nonce
                )
            }
            .subscribeOn(schedulersProvider.io)
            .observeOn(schedulersProvider.ui)
            .subscribe(
                onDocumentUploaded,
                this::notifyUploadError
            )
    }

    private fun uploadVideoRequest(
        documentId: String,
        videoFilePath: String,
        sdkUploadMetaData: PhotoCaptureRequest,
        signedNonce: SignedNonce
    ): CompletableSource {
        // The nonce is sent as media integrity data, whether it is filled or not.
        return onfidoApiService.uploadDocumentVideo(
            documentId = documentId,
            videoPath = videoFilePath,
            sdkUploadMetaData = sdkUploadMetaData,
            documentMediaIntegrity = signedNonce,
        )
    }

    // Without signing, the video is uploaded with an empty nonce.
    private fun signIfRequired(
        signDocumentVideo: Boolean,
        videoPath: String,
        applicantId: String
    ): SignedNonce =
        if (signDocumentVideo) {
            // Only this branch reads the video file here; the unsigned path never touches the disk
            // before the upload call.
            signVideoFile(cryptography, videoPath, applicantId)
        } else {
            SignedNonce(null, null)
        }

    private fun signVideoFile(
        cryptography: PayloadSigner,
        videoPath: String,
        applicantId: String
    ): SignedNonce {
        // Loads the entire file into memory before signing it with the applicant id.
        val signedPayload = cryptography.sign(File(videoPath).readBytes(), applicantId)

        // The signature is Base64-encoded, and the client nonce bytes are decoded as UTF-8 text.
        return SignedNonce(
            signatureBase64 = signedPayload.signature.toBase64String(),
            clientNonce = signedPayload.clientNonce.decodeToString()
        )
    }

    /**
     * A null value makes uploadDocument send ApiDocumentType.UNKNOWN.
     */
    internal open fun setDocType(documentType: DocumentType?) {
        this.documentType = documentType
    }

    internal open fun setFrontSide(frontSide: Boolean) {
        isFrontSide = frontSide
    }

    /**
     * A null value leaves issuingCountry null in the upload parameters.
     */
    internal open fun setIssuingCountryCode(countryCode: CountryCode?) {
        issuingCountryCode = countryCode
    }

    internal open fun uploadSelfie(
        shouldAttemptValidation: Boolean,
        data: ByteArray,
        metadata: PhotoCaptureRequest,
        isPayloadSignatureEnabled: Boolean
    ) {
        // Only errorData and captureType decide the reported error variant; errorCode and message
        // are not used.
        val uploadListener = object : DocumentUploaderApi.UploadListener<LivePhotoRecord> {
            override fun onError(errorCode: Int, message: String, errorData: ErrorResponse) {
                val errorType = iqsUploadParser.parseUploadError(errorData, captureType)
                listener.onUploadError(errorType)
            }

            override fun onErrorType(errorType: KeyVariant) {
                listener.onUploadError(errorType)
            }

            override fun onSuccess(uploadedDocument: LivePhotoRecord) {
                listener.onLivePhotoUploaded(uploadedDocument)
            }
        }
        // Not added to compositeDisposable, so stop() has no effect on this upload. The signed
        // payload is built on the calling thread before the request is made.
        onfidoApiService.uploadLivePhoto(
            fileName = buildFileName(null),
            fileType = StringLookup.lookupSecureString("14687"),
            data = data,
            advancedValidation = shouldAttemptValidation,
            payloadIntegrity = payloadHelper.getSignedPayload(data, metadata, isPayloadSignatureEnabled),
            listener = uploadListener
        )
    }

    /**
     * clear() disposes the current video subscriptions but keeps the container usable, so uploads
     * started afterwards are still tracked.
     */
    internal open fun stop() {
        compositeDisposable.clear()
    }

    internal open fun uploadDocument(
        validations: List<ValidationRule>,
        data: ByteArray,
        fileName: String?,
        sdkUploadMetaData: PhotoCaptureRequest
    ) {
        // Maps the uploader callbacks to the result listener in the same way as the selfie upload,
        // but reports success with onDocumentUploaded.
        val uploadListener = object : DocumentUploaderApi.UploadListener<DocumentRecord> {
            override fun onError(errorCode: Int, message: String, errorData: ErrorResponse) {
                val errorType = iqsUploadParser.parseUploadError(errorData, captureType)
                listener.onUploadError(errorType)
            }

            override fun onErrorType(errorType: KeyVariant) {
                listener.onUploadError(errorType)
            }

            override fun onSuccess(uploadedDocument: DocumentRecord) {
                listener.onDocumentUploaded(uploadedDocument)
            }
        }

        // Reads the current field state at call time. With no setters called, this sends type
        // UNKNOWN, no issuing country and the FRONT side.
        onfidoApiService.upload(
            DocumentUploaderApi.DocumentUploadParams(
                data = data,
                fileName = buildFileName(fileName),
                fileType = StringLookup.lookupSecureString("14676"),
                documentType = documentType ?: ApiDocumentType.UNKNOWN,
                issuingCountry = issuingCountryCode?.alpha3,
                side = if (isFrontSide) DocumentSide.FRONT else DocumentSide.BACK,
                validations = validations,
                listener = uploadListener,
                sdkUploadMetaData = sdkUploadMetaData
            )
        )
    }

    /**
     * Identifies the document only by its id, so success is reported without a record.
     */
    internal open fun uploadDocumentVideo(
        documentId: String,
        videoPath: String,
        sdkUploadMetaData: PhotoCaptureRequest,
        applicantId: String,
        signDocumentVideo: Boolean
    ) {
        uploadVideo(
            documentId,
            videoPath,
            sdkUploadMetaData,
            applicantId,
            signDocumentVideo,
            {
                listener.onDocumentVideoUploaded()
            }
        )
    }

    /**
     * Takes the id from the record and passes the same record back to the listener on success.
     */
    internal open fun uploadDocumentVideo(
        documentUpload: DocumentRecord,
        videoPath: String,
        sdkUploadMetaData: PhotoCaptureRequest,
        applicantId: String,
        signDocumentVideo: Boolean
    ) {
        uploadVideo(
            documentUpload.id,
            videoPath,
            sdkUploadMetaData,
            applicantId,
            signDocumentVideo,
            {
                listener.onDocumentVideoUploaded(documentUpload)
            }
        )
    }

    private companion object {
        @JvmField
        @Deprecated(message = "")
        val FILE_TYPE_JPG: String = StringLookup.lookupSecureString("14647")

        @JvmField
        @Deprecated(message = "")
        val PICTURE_FILENAME: String = StringLookup.lookupSecureString("14648")

        @JvmField
        @Deprecated(message = "")
        val PICTURE_FILE_EXTENSION: String = StringLookup.lookupSecureString("14649")
    }
}
