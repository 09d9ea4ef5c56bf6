/*
 * Sends identity-capture uploads (documents, document video and media, live photo, live video,
 * proof of address) and fetches capture configuration, supported documents, challenges, document
 * records and NFC data through the API client. Every upload first runs the executor's own upload
 * and only then calls the API. Reactive calls go through withTokenRefresh, which reconnects and
 * resubscribes on an expired token. The two listener-based uploads instead use a RetryingCallback
 * that turns error responses into listener error keys and, after a reconnect, reissues the same
 * request. Whether any reconnect happens depends on the session config's
 * tokenExpirationHandlerEnabled flag.
 */
package cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.upload

import app.crypto.StringLookup
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import javax.net.ssl.SSLPeerUnverifiedException

import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiClient as CaptureApi
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ValidationLevel
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ValidationType
import app.feature.data.remote.model.ApplicantDocument
import app.feature.data.remote.model.ApplicantDocuments
import app.feature.data.remote.model.CaptureConfiguration
import app.feature.data.remote.model.ChallengeRequest
import app.feature.data.remote.model.DocumentMediaResponse
import app.feature.data.remote.model.DocumentRecord
import app.feature.data.remote.model.DocumentSide
import com.app.sdk.flow.base.DocumentType
import app.feature.data.remote.model.ErrorResponse
import app.feature.data.remote.model.FileAttachment
import app.feature.data.remote.model.IssuerBundle
import app.feature.data.remote.model.LivePhotoUpload as LivePhotoRecord
import app.feature.data.remote.model.NfcCardCredentials
import app.feature.data.remote.model.PhotoCaptureRequest
import app.feature.data.remote.model.PoaDocumentType
import app.feature.data.remote.model.SignedNonce
import app.feature.data.remote.model.SignedToken
import app.feature.data.remote.model.SystemPayload
import app.feature.data.remote.model.TextWithLanguage
import com.dallavex.api.client.exception.TokenExpiredException
import com.app.sdk.flow.base.DocumentType as CaptureDocumentType
import com.app.sdk.flow.base.SdkConfig as SessionConfig
import com.app.sdk.flow.base.analytics.IdentityInteractor
import vendor.sdk.verification.internal.analytics.tracking.domain.events.model.MediaType2
import sdk.core.capture.flow.document.model.KeyVariant as UploadErrorKey
import com.dallavex.mobile.sdk.capture.token.TokenExpirationConnector
import com.sdk.api.capture.validation.model.ValidationRule
import com.quanenix.android.sdk.core.features.common.annotation.TrackingMarker
import com.lorverel.android.sdk.core.internal.identity.IdentityManager

/**
 * Every public path shares the same token-expiration connector and config flag, so a reconnect
 * triggered by one request follows the same rules as any other. The class keeps no mutable state
 * of its own between calls.
 */
@TrackingMarker
internal class DocumentUploader(
    private val onfidoApi: CaptureApi,
    private val identityInteractor: IdentityInteractor,
    private val onfidoConfig: SessionConfig,
    private val sardineExecutorInterface: SardineExecutor,
    private val sdkUploadMetadataHelper: IdentityManager,
    private val tokenExpirationServiceConnetor: TokenExpirationConnector
) {

    internal data class DocumentUploadParams(
        val fileName: String?,
        val documentType: DocumentType?,
        val fileType: String?,
        val data: ByteArray?,
        val listener: UploadListener<DocumentRecord>,
        val validations: List<ValidationRule>?,
        val side: DocumentSide?,
        val issuingCountry: String?,
        val sdkUploadMetaData: PhotoCaptureRequest
    )

    internal data class PoaUploadParams(
        val fileName: String?,
        val poaDocumentType: PoaDocumentType?,
        val fileType: String?,
        val data: ByteArray?,
        val issuingCountry: String?
    )

    /**
     * Each upload attempt makes exactly one of these calls: onSuccess with the result, onError
     * with the raw code and response, or onErrorType with a mapped key when the failure was
     * classified here.
     */
    internal interface UploadListener<T> {
        fun onErrorType(errorType: UploadErrorKey)

        fun onError(errorCode: Int, message: String, errorData: ErrorResponse)

        fun onSuccess(uploadedDocument: T)
    }

    internal data class LiveVideoUploadParams(
        val fileName: String?,
        val fileType: String?,
        val data: ByteArray?,
        val challengeId: String?,
        val challengeList: List<ChallengeRequest.ChallengeStep>?,
        val challengeSwitchTimestamp: Long?,
        val languages: List<TextWithLanguage>?
    ) {
        // Compares the content of data rather than the array reference
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LiveVideoUploadParams) return false
            if (fileName != other.fileName) return false
            if (fileType != other.fileType) return false
            if (data != null) {
                if (other.data == null) return false
                if (!data.contentEquals(other.data)) return false
            } else if (other.data != null) return false
            if (challengeId != other.challengeId) return false
            if (challengeList != other.challengeList) return false
            if (challengeSwitchTimestamp != other.challengeSwitchTimestamp) return false
            if (languages != other.languages) return false
            return true
        }

        /**
         * Mirrors equals by hashing the array's contents, so two instances with equal bytes also
         * get equal hashes. Each null field adds 0; for example, with only fileName set, the
         * result is fileName.hashCode() multiplied by 31 six times.
         */
        override fun hashCode(): Int {
            var result = fileName?.hashCode() ?: 0
            result = 31 * result + (fileType?.hashCode() ?: 0)
            result = 31 * result + (data?.contentHashCode() ?: 0)
            result = 31 * result + (challengeId?.hashCode() ?: 0)
            result = 31 * result + (challengeList?.hashCode() ?: 0)
            result = 31 * result + (challengeSwitchTimestamp?.hashCode() ?: 0)
            result = 31 * result + (languages?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * This is an inner class so it can read the session config and reach the token connector.
     * Subclasses supply onTokenRefreshed, which must resend the same request with this same
     * callback, so that a later expiry takes the refresh path again.
     */
    private abstract inner class RetryingCallback<T>(val listener: UploadListener<T>) :
        CaptureApi.ResponseCallback<T> {

        abstract fun onTokenRefreshed()

        /**
         * Errors are classified in this order. A missing error body gives KeyVariantA. The first
         * looked-up type triggers a refresh when the handler flag is on, and gives KeyVariantN
         * when it is off. The second looked-up type gives KeyVariantO. Any other type is passed
         * through unchanged with its code and message. Type matching ignores case.
         */
        override fun onError(errorCode: Int, message: String, errorData: ErrorResponse?) {
            if (errorData?.error != null) {
                if (StringLookup.lookupSecureString("12561").equals(errorData.error.type, true)) {
                    if (onfidoConfig.tokenExpirationHandlerEnabled) {
                        refreshTokenAndRetry()
                    } else {
                        listener.onErrorType(UploadErrorKey.KeyVariantN)
                    }
                } else if (StringLookup.lookupSecureString("12562").equals(errorData.error.type, true)) {
                    listener.onErrorType(UploadErrorKey.KeyVariantO)
                } else {
                    listener.onError(errorCode, message, errorData)
                }
            } else {
                listener.onErrorType(UploadErrorKey.KeyVariantA)
            }
        }

        /**
         * Transport failures never reach onError. An unverified TLS peer becomes a FailureKey that
         * carries its message, and every other throwable becomes KeyVariantM.
         */
        override fun onFailure(t: Throwable) {
            listener.onErrorType(mapUnverifiedPeerError(t) ?: UploadErrorKey.KeyVariantM)
        }

        override fun onSuccess(t: T) {
            listener.onSuccess(t)
        }

        /**
         * If the reconnect itself fails, the original request is not resent and the listener gets
         * KeyVariantN.
         */
        private fun refreshTokenAndRetry() {
            connectTokenExpiration().subscribe(
                { onTokenRefreshed() },
                { listener.onErrorType(UploadErrorKey.KeyVariantN) }
            )
        }
    }

    private companion object {

        @Deprecated("")
        private val GEOBLOCKED_ERROR = StringLookup.lookupSecureString("12737")

        @Deprecated("")
        private val TOKEN_EXPIRED = StringLookup.lookupSecureString("12738")
    }

    /**
     * The read and create calls below skip the executor upload and only add token-expiry handling
     * around the API's Single.
     */
    internal fun createDocument(uuidList: List<String>): Single<ApplicantDocuments> {
        return withTokenRefresh(onfidoApi.createDocument(uuidList))
    }

    internal fun getNfcProperties(documentIds: List<String>): Single<NfcCardCredentials> {
        return withTokenRefresh(onfidoApi.getNfcProperties(documentIds))
    }

    private fun fetchDeviceInfo(): SystemPayload {
        return identityInteractor.getDeviceInfo()
    }

    /**
     * Device info is read once, when this method is called, so a resubscription after a token
     * refresh sends the same payload.
     */
    internal fun getSDKConfig(): Single<CaptureConfiguration> {
        return withTokenRefresh(onfidoApi.getSDKConfig(fetchDeviceInfo()))
    }

    internal fun getSupportedDocuments(): Single<IssuerBundle> {
        return withTokenRefresh(onfidoApi.getSupportedDocuments())
    }

    internal fun liveVideoChallenges(): Single<ChallengeRequest> {
        return withTokenRefresh(onfidoApi.getLiveVideoChallenges())
    }

    internal fun upload(
        params: DocumentUploadParams
    ) {
        uploadWithListener(params.listener) {
            // Declared as a local function so that the first attempt and every retry after a
            // refresh send identical arguments taken from params, including the same metadata
            // object.
            fun performUploadWithValidations(callback: RetryingCallback<DocumentRecord>) {
                onfidoApi.upload(
                    params.fileName,
                    params.documentType,
                    params.fileType,
                    params.data,
                    callback,
                    params.validations?.associate {
                        // The list becomes a map keyed by validation type. If two rules share a
                        // type, associate keeps the last one, so [(t, low), (t, high)] sends only
                        // t to high.
                        ValidationType.fromId(it.type) to ValidationLevel.fromId(it.level)
                    },
                    params.side,
                    params.issuingCountry,
                    params.sdkUploadMetaData
                )
            }

            // The callback passes itself back in on refresh, so the retried request reports to the
            // same listener and can refresh again.
            val callback = object : RetryingCallback<DocumentRecord>(params.listener) {
                override fun onTokenRefreshed() {
                    performUploadWithValidations(this)
                }
            }
            performUploadWithValidations(callback)
        }
    }

    // Completes once the Sardine upload has finished, fails with its exception otherwise
    private fun createUploadCompletable(): Completable {
        return Completable.create { emitter ->
            sardineExecutorInterface.upload({ emitter.onComplete() }, { emitter.onError(it) })
        }
    }

    // Reconnects and resubscribes when the token has expired and the expiration handler is enabled
    private fun <T> withTokenRefresh(single: Single<T>): Single<T> {
        // Only a TokenExpiredException, and only while the handler flag is on, leads to a
        // reconnect followed by a recursive resubscription of the same source. Every later expiry
        // repeats this cycle. Any other error, or an expiry while the flag is off, is re-emitted
        // unchanged, and a failed reconnect ends the chain with the connector's error.
        return single.onErrorResumeNext { t ->
            if (t is TokenExpiredException && onfidoConfig.tokenExpirationHandlerEnabled) {
                connectTokenExpiration().andThen(withTokenRefresh(single))
            } else {
                Single.error(t)
            }
        }
    }

    private fun connectTokenExpiration(): Completable {
        return tokenExpirationServiceConnetor.connect()
    }

    /**
     * The API call inside successCallback runs only after the executor upload succeeds. On failure
     * the executor's error is dropped, the listener gets KeyVariantM, and no request is sent.
     */
    private fun <T> uploadWithListener(listener: UploadListener<T>, successCallback: () -> Unit) {
        sardineExecutorInterface.upload(successCallback) {
            listener.onErrorType(UploadErrorKey.KeyVariantM)
        }
    }

    internal fun uploadDocumentVideo(
        documentId: String,
        videoPath: String,
        sdkUploadMetaData: PhotoCaptureRequest,
        documentMediaIntegrity: SignedNonce
    ): Completable {
        // The executor upload and token handling wrap this request through retryCompletable.
        return onfidoApi.uploadDocumentVideo(
            documentId,
            videoPath,
            sdkUploadMetaData,
            documentMediaIntegrity
        ).retryCompletable()
    }

    internal fun uploadDocumentMedia(
        fileName: String,
        fileType: String?,
        mediaType: MediaType2,
        docSide: DocumentSide? = null,
        docType: CaptureDocumentType? = null,
        validations: List<ValidationRule>? = null,
        data: ByteArray?,
        sdkUploadMetaData: PhotoCaptureRequest = sdkUploadMetadataHelper.create()
    ): Single<DocumentMediaResponse> {
        // The media type is sent by its enum name. A missing side sends a null id, and a missing
        // document type falls back to UNKNOWN's id. The default metadata is built anew on each
        // call.
        return onfidoApi.uploadBinaryFile(
            fileName,
            fileType,
            mediaType.name,
            docSide?.id,
            (docType ?: DocumentType.UNKNOWN).id,
            validations?.associate {
                ValidationType.fromId(it.type) to ValidationLevel.fromId(it.level)
            },
            data,
            sdkUploadMetaData
        ).retrySingle()
    }

    internal fun uploadLivePhoto(
        fileName: String?,
        fileType: String?,
        data: ByteArray?,
        advancedValidation: Boolean,
        payloadIntegrity: SignedToken,
        listener: UploadListener<LivePhotoRecord>
    ) {
        uploadWithListener(listener) {
            fun performLivePhotoUpload(callback: RetryingCallback<LivePhotoRecord>) {
                // Metadata is created inside the local function, so each attempt, including one
                // after a refresh, sends freshly created metadata.
                onfidoApi.uploadLivePhoto(
                    fileName,
                    fileType,
                    data,
                    advancedValidation,
                    callback,
                    sdkUploadMetadataHelper.create(),
                    payloadIntegrity
                )
            }

            val callback = object : RetryingCallback<LivePhotoRecord>(listener) {
                override fun onTokenRefreshed() {
                    performLivePhotoUpload(this)
                }
            }
            performLivePhotoUpload(callback)
        }
    }

    internal fun uploadLiveVideo(params: LiveVideoUploadParams, payloadIntegrity: SignedToken): Observable<FileAttachment> {
        val single = onfidoApi.uploadLiveVideo(
            params.fileName,
            params.fileType,
            params.data,
            params.challengeId,
            params.challengeList,
            params.challengeSwitchTimestamp,
            params.languages,
            sdkUploadMetadataHelper.create(),
            payloadIntegrity
        ).retrySingle()
        // The Observable emits the single FileAttachment and then completes, or emits the Single's
        // error.
        return single.toObservable()
    }

    internal fun uploadPoaDocument(params: PoaUploadParams): Single<ApplicantDocument> {
        return onfidoApi.poaUpload(
            params.fileName,
            params.poaDocumentType,
            params.fileType,
            params.data,
            params.issuingCountry,
            sdkUploadMetadataHelper.create()
        ).retrySingle()
    }

    // Runs the Sardine upload first, then the request with token refresh handling
    private fun <T> Single<T>.retrySingle(): Single<T> {
        // andThen subscribes to the request only after the executor upload completes. If that
        // upload fails, the request is never made and its error is emitted instead.
        return createUploadCompletable().andThen(withTokenRefresh(this))
    }

    private fun Completable.retryCompletable(): Completable {
        // Turns the Completable into a Single of Unit so it can reuse retrySingle, then drops that
        // value so callers see only completion or error.
        return toSingleDefault(Unit).retrySingle().ignoreElement()
    }

    private fun mapUnverifiedPeerError(
        t: Throwable
    ): UploadErrorKey.FailureKey? {
        // The FailureKey carries the exception's localized message. If that message is null,
        // requireNotNull throws IllegalArgumentException here instead of returning. Any other
        // throwable returns null, so the caller falls back to its default key.
        if (t is SSLPeerUnverifiedException) {
            return UploadErrorKey.FailureKey(
                requireNotNull(t.localizedMessage) { StringLookup.lookupSecureString("12745") }
            )
        }
        return null
    }
}
