package cynotix.nfde45359.j81ed9c9c.e5c032c39

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.serialization.encodeToString
import app.feature.data.remote.model.ApplicantDocument
import app.feature.data.remote.model.ApplicantDocuments
import app.feature.data.remote.model.CaptureConfiguration
import app.feature.data.remote.model.ChallengeRequest
import app.feature.data.remote.model.DocumentMediaResponse
import app.feature.data.remote.model.DocumentRecord
import app.feature.data.remote.model.DocumentSide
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
import com.app.sdk.flow.base.DocumentType
import retrofit2.HttpException
import java.io.File

/** The identity API over HTTP: each call goes through the service that holds its endpoint. */
internal class ApiClientImpl(
    private val tokenAuthenticator: TokenAuthenticator,
    private val checkService: CheckService,
    private val documentService: DocumentService,
    private val livenessService: LivenessService,
    private val workflowService: WorkflowService,
    private val reportService: ReportService,
    private val errorParser: ErrorParser,
    private val videoService: VideoService,
    private val sdkSource: String?,
    private val sdkVersion: String?,
) : ApiClient {

    private fun request() = UploadRequestBuilder(sdkSource, tokenAuthenticator.token())
        .field(UploadRequestBuilder.APPLICANT_ID, tokenAuthenticator.applicantId())

    private fun Map<ValidationType, ValidationLevel>?.encode(): String? =
        this?.entries?.associate { it.key.getId() to it.value.getId() }?.let { jsonParser.encodeToString(it) }

    /** Hands the answer to [callback]: an error status with its parsed body, or a failure. */
    private fun <T : Any> Single<T>.deliverTo(callback: ApiClient.ResponseCallback<T>) {
        subscribe({ callback.onSuccess(it) }) { throwable ->
            val response = (throwable as? HttpException)?.response()
            if (response != null) {
                callback.onError(response.code(), response.message(), errorParser.parseErrorFrom(response))
            } else {
                callback.onFailure(throwable)
            }
        }
    }

    override fun createDocument(uuidList: List<String>): Single<ApplicantDocuments> = checkService.createDocument(uuidList)

    override fun getLiveVideoChallenges(): Single<ChallengeRequest> = livenessService.getLiveVideoChallenges()

    override fun getNfcProperties(documentIds: List<String>): Single<NfcCardCredentials> =
        checkService.getNfcProperties(documentIds)

    override fun getSDKConfig(deviceInfo: SystemPayload): Single<CaptureConfiguration> =
        workflowService.getConfiguration(sdkVersion, sdkSource, deviceInfo)

    override fun getSupportedDocuments(): Single<IssuerBundle> = checkService.getSupportedDocuments()

    override fun poaUpload(
        fileName: String?, poaDocumentType: PoaDocumentType?, fileType: String?, data: ByteArray?,
        issuingCountry: String?, sdkUploadMetaData: PhotoCaptureRequest?,
    ): Single<ApplicantDocument> = reportService.uploadPoaDocument(
        request().field(UploadRequestBuilder.TYPE, poaDocumentType?.name)
            .field(UploadRequestBuilder.ISSUING_COUNTRY, issuingCountry)
            .file(fileName, fileType, data).metadata(sdkUploadMetaData).build()
    )

    override fun upload(
        fileName: String?, documentType: DocumentType?, fileType: String?, data: ByteArray?,
        listener: ApiClient.ResponseCallback<DocumentRecord>, validations: Map<ValidationType, ValidationLevel>?,
        side: DocumentSide?, issuingCountry: String?, sdkUploadMetaData: PhotoCaptureRequest?,
    ) = reportService.uploadDocument(
        request().field(UploadRequestBuilder.TYPE, documentType?.name).field(UploadRequestBuilder.SIDE, side?.id)
            .field(UploadRequestBuilder.ISSUING_COUNTRY, issuingCountry)
            .field(UploadRequestBuilder.VALIDATIONS, validations.encode())
            .file(fileName, fileType, data).metadata(sdkUploadMetaData).build()
    ).deliverTo(listener)

    override fun uploadBinaryFile(
        fileName: String?, fileType: String?, mediaType: String?, docSide: String?, docType: String?,
        validations: Map<ValidationType, ValidationLevel>?, data: ByteArray?, sdkUploadMetaData: PhotoCaptureRequest?,
    ): Single<DocumentMediaResponse> = reportService.uploadDocumentMedia(
        request().field(UploadRequestBuilder.TYPE, docType).field(UploadRequestBuilder.SIDE, docSide)
            .field(UploadRequestBuilder.METHOD, mediaType)
            .field(UploadRequestBuilder.VALIDATIONS, validations.encode())
            .file(fileName, fileType, data).metadata(sdkUploadMetaData).build()
    )

    override fun uploadDocumentVideo(
        documentId: String?, videoPath: String, sdkUploadMetaData: PhotoCaptureRequest?, documentMediaIntegrity: SignedNonce?,
    ): Completable = Completable.defer {
        val video = File(videoPath)
        videoService.uploadDocumentVideo(
            request().field(UploadRequestBuilder.DOCUMENT_ID, documentId).file(video.name, VIDEO, video.readBytes())
                .metadata(sdkUploadMetaData)
                .signature(documentMediaIntegrity?.let { SignedToken(it.signatureBase64, it.clientNonce) }).build()
        )
    }

    override fun uploadLivePhoto(
        fileName: String?, fileType: String?, data: ByteArray?, advancedValidation: Boolean,
        listener: ApiClient.ResponseCallback<LivePhotoUpload>, sdkUploadMetaData: PhotoCaptureRequest?,
        payloadIntegrity: SignedToken?,
    ) = livenessService.uploadLivePhoto(
        request().field(UploadRequestBuilder.ADVANCED_VALIDATION, advancedValidation.toString())
            .file(fileName, fileType, data).metadata(sdkUploadMetaData).signature(payloadIntegrity).build()
    ).deliverTo(listener)

    override fun uploadLiveVideo(
        fileName: String?, fileType: String?, data: ByteArray?, challengeId: String?,
        challengeList: List<ChallengeRequest.ChallengeStep>?, challengeSwitchTimestamp: Long?,
        languages: List<TextWithLanguage>?, sdkUploadMetaData: PhotoCaptureRequest?, payloadIntegrity: SignedToken?,
    ): Single<FileAttachment> = documentService.upload(
        tokenAuthenticator.applicantId(), fileType, data, fileName, challengeList, challengeSwitchTimestamp ?: 0L,
        languages, sdkUploadMetaData, challengeId, tokenAuthenticator.token(), payloadIntegrity,
    )

    private companion object {
        const val VIDEO = "video/mp4"
    }
}
