/*
 * Stands in for the verification backend by building responses locally: each method gets a JSON
 * tree from the upload payload serializer and decodes it with the injected Json parser into the
 * model type the interface expects. Most arguments are ignored; only the proof-of-address document
 * type and the document type and side reach the serializer. Methods that return Single decode
 * lazily on subscription, while poaUpload decodes eagerly at call time. The callback-style methods
 * report synchronously on the caller's thread. The companion helpers hold the shared decode steps
 * for the lazy methods.
 */
package app.feature.data.remote.demo

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import app.feature.data.remote.model.ApplicantDocument
import app.feature.data.remote.model.ApplicantDocuments
import app.feature.data.remote.model.CaptureConfiguration
import app.feature.data.remote.model.ChallengeRequest
import app.feature.data.remote.model.DocumentMediaResponse
import app.feature.data.remote.model.DocumentRecord
import app.feature.data.remote.model.DocumentSide
import com.app.sdk.flow.base.DocumentType
import app.feature.data.remote.model.FileAttachment
import app.feature.data.remote.model.IssuerBundle
import app.feature.data.remote.model.LivePhotoUpload
import app.feature.data.remote.model.NfcCardCredentials
import app.feature.data.remote.model.PhotoCaptureRequest
import app.feature.data.remote.model.PoaDocumentType
import app.feature.data.remote.model.SignedNonce
import app.feature.data.remote.model.SignedToken
import app.feature.data.remote.model.SystemPayload
import app.feature.data.remote.model.TextWithLanguage
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiClient as VerificationApi
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ValidationLevel
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ValidationType

/**
 * Offline implementation that answers every request with canned payloads
 * decoded from the demo serializer.
 */
internal class DemoVerificationApi(
    private val jsonParser: Json
) : VerificationApi {

    /**
     * Shared by every method and every companion helper. It is the only source of response
     * content, so changing its output changes what each demo call returns.
     */
    private val onfidoDemoAPISerializer: UploadPayloadSerializer = UploadPayloadSerializer()

    override fun createDocument(uuidList: List<String>): Single<ApplicantDocuments> {
        // fromCallable defers decoding until subscription, so a decode failure arrives through
        // onError rather than being thrown here. uuidList is not used.
        return Single.fromCallable { decodeDocumentUpload(this) }
    }

    override fun getLiveVideoChallenges(): Single<ChallengeRequest> {
        return Single.fromCallable { decodeLiveVideoChallenges(this) }
    }

    override fun getNfcProperties(documentIds: List<String>): Single<NfcCardCredentials> {
        return Single.fromCallable { decodeNfcProperties(this) }
    }

    /**
     * deviceInfo is ignored, so every device gets the same configuration.
     */
    override fun getSDKConfig(deviceInfo: SystemPayload): Single<CaptureConfiguration> {
        return Single.fromCallable { decodeSdkConfig(this) }
    }

    override fun getSupportedDocuments(): Single<IssuerBundle> {
        return Single.fromCallable { decodeSupportedDocuments(this) }
    }

    override fun poaUpload(
        fileName: String?,
        poaDocumentType: PoaDocumentType?,
        fileType: String?,
        data: ByteArray?,
        issuingCountry: String?,
        sdkUploadMetaData: PhotoCaptureRequest?,
    ): Single<ApplicantDocument> {
        // Only poaDocumentType is forwarded, with null as the second argument. File name, type,
        // bytes, country and metadata do not affect the response.
        val payload = onfidoDemoAPISerializer.serializePoaDocumentUpload(
            poaDocumentType,
            null
        )
        // Decoding runs immediately rather than inside the Single, so a malformed payload throws
        // from poaUpload itself instead of being delivered to a subscriber.
        val response = jsonParser.decodeFromJsonElement<ApplicantDocument>(JsonObject(payload))
        return Single.just(response)
    }

    override fun upload(
        fileName: String,
        documentType: DocumentType,
        fileType: String,
        data: ByteArray,
        listener: VerificationApi.ResponseCallback<DocumentRecord>,
        validations: Map<ValidationType, ValidationLevel>,
        side: DocumentSide?,
        issuingCountry: String?,
        sdkUploadMetaData: PhotoCaptureRequest,
    ) {
        // The returned record varies only with documentType and side. The uploaded bytes and
        // validations are not examined.
        val payload = onfidoDemoAPISerializer.serializeDocumentUpload(
            documentType,
            side
        )
        val uploadResponse = jsonParser.decodeFromJsonElement<DocumentRecord>(JsonObject(payload))
        // The listener is called synchronously, before upload returns. If decoding throws, the
        // exception propagates to the caller and the listener is never notified.
        listener.onSuccess(uploadResponse)
    }

    override fun uploadBinaryFile(
        fileName: String,
        fileType: String,
        mediaType: String,
        docSide: String?,
        docType: String?,
        validations: Map<ValidationType, ValidationLevel>,
        data: ByteArray,
        sdkUploadMetaData: PhotoCaptureRequest,
    ): Single<DocumentMediaResponse> {
        // None of the upload arguments are read; the canned media response is decoded on
        // subscription.
        return Single.fromCallable { decodeBinaryUpload(this) }
    }

    override fun uploadDocumentVideo(
        documentId: String,
        videoPath: String,
        sdkUploadMetaData: PhotoCaptureRequest,
        documentMediaIntegrity: SignedNonce
    ): Completable {
        // Completes at once without opening videoPath or using documentId, so subscribers see
        // success with no delay.
        return Completable.complete()
    }

    override fun uploadLivePhoto(
        fileName: String,
        fileType: String,
        data: ByteArray,
        advancedValidation: Boolean,
        listener: VerificationApi.ResponseCallback<LivePhotoUpload>,
        sdkUploadMetaData: PhotoCaptureRequest,
        payloadIntegrity: SignedToken
    ) {
        val payload = onfidoDemoAPISerializer.serializeLivePhotoUpload()
        // The serializer's result is passed straight to the decoder without a JsonObject wrapper,
        // so it must already be a JsonElement.
        val response = jsonParser.decodeFromJsonElement<LivePhotoUpload>(payload)
        listener.onSuccess(response)
    }

    override fun uploadLiveVideo(
        fileName: String,
        fileType: String,
        data: ByteArray,
        challengeId: String,
        challengeList: List<ChallengeRequest.ChallengeStep>,
        challengeSwitchTimestamp: Long,
        languages: List<TextWithLanguage>,
        sdkUploadMetaData: PhotoCaptureRequest,
        payloadIntegrity: SignedToken
    ): Single<FileAttachment> {
        // The challenge list, timestamp and languages are ignored, so the attachment does not
        // reflect the recorded challenges.
        return Single.fromCallable { decodeLiveVideoUpload(this) }
    }

    /**
     * These helpers receive the instance explicitly because companion members cannot reach the
     * parser or serializer fields otherwise. Each one runs only when its Single is subscribed.
     */
    companion object {
        private fun decodeDocumentUpload(api: DemoVerificationApi): ApplicantDocuments {
            // The serializer returns a map here, which JsonObject wraps into a JsonElement before
            // decoding.
            return api.jsonParser.decodeFromJsonElement<ApplicantDocuments>(
                JsonObject(api.onfidoDemoAPISerializer.serializeDocumentUpload())
            )
        }

        private fun decodeLiveVideoChallenges(api: DemoVerificationApi): ChallengeRequest {
            // The target type is inferred from the declared return type, and the serializer output
            // is used as a JsonElement directly.
            return api.jsonParser.decodeFromJsonElement(
                api.onfidoDemoAPISerializer.serializeLiveVideoChallenges()
            )
        }

        private fun decodeLiveVideoUpload(api: DemoVerificationApi): FileAttachment {
            return api.jsonParser.decodeFromJsonElement(
                api.onfidoDemoAPISerializer.serializeLiveVideoUpload()
            )
        }

        private fun decodeNfcProperties(api: DemoVerificationApi): NfcCardCredentials {
            return api.jsonParser.decodeFromJsonElement<NfcCardCredentials>(
                JsonObject(api.onfidoDemoAPISerializer.serializeNfcProperties())
            )
        }

        private fun decodeSdkConfig(api: DemoVerificationApi): CaptureConfiguration {
            return api.jsonParser.decodeFromJsonElement<CaptureConfiguration>(
                api.onfidoDemoAPISerializer.serializeSDKConfig()
            )
        }

        private fun decodeSupportedDocuments(api: DemoVerificationApi): IssuerBundle {
            return api.jsonParser.decodeFromJsonElement<IssuerBundle>(
                JsonObject(api.onfidoDemoAPISerializer.supportedDocuments())
            )
        }

        /**
         * Wraps the serializer's map in a JsonObject, as the document and supported-documents
         * helpers do.
         */
        private fun decodeBinaryUpload(api: DemoVerificationApi): DocumentMediaResponse {
            return api.jsonParser.decodeFromJsonElement<DocumentMediaResponse>(
                JsonObject(api.onfidoDemoAPISerializer.serializeBinaryUpload())
            )
        }
    }
}
