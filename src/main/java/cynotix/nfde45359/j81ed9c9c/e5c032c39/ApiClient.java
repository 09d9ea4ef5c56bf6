package cynotix.nfde45359.j81ed9c9c.e5c032c39;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import app.feature.data.remote.model.ApplicantDocument;
import app.feature.data.remote.model.ApplicantDocuments;
import app.feature.data.remote.model.CaptureConfiguration;
import app.feature.data.remote.model.ChallengeRequest;
import app.feature.data.remote.model.DocumentMediaResponse;
import app.feature.data.remote.model.DocumentRecord;
import app.feature.data.remote.model.DocumentSide;
import app.feature.data.remote.model.ErrorResponse;
import app.feature.data.remote.model.FileAttachment;
import app.feature.data.remote.model.IssuerBundle;
import app.feature.data.remote.model.LivePhotoUpload;
import app.feature.data.remote.model.NfcCardCredentials;
import app.feature.data.remote.model.PhotoCaptureRequest;
import app.feature.data.remote.model.PoaDocumentType;
import app.feature.data.remote.model.SignedNonce;
import app.feature.data.remote.model.SignedToken;
import app.feature.data.remote.model.SystemPayload;
import app.feature.data.remote.model.TextWithLanguage;
import com.app.sdk.flow.base.DocumentType;

/**
 * The identity API as the SDK calls it: the real client (ApiClientImpl) or the demo one.
 */
public interface ApiClient {

    /** Answer of a call that reports through a callback instead of a Single. */
    interface ResponseCallback<T> {
        void onSuccess(T result);

        /** The API answered with an error status; errorData is its parsed body, if any. */
        void onError(int errorCode, String message, ErrorResponse errorData);

        /** The call failed before an answer came (network, parsing). */
        void onFailure(Throwable throwable);
    }

    Single<ApplicantDocuments> createDocument(List<String> uuidList);

    Single<ChallengeRequest> getLiveVideoChallenges();

    Single<NfcCardCredentials> getNfcProperties(List<String> documentIds);

    Single<CaptureConfiguration> getSDKConfig(SystemPayload deviceInfo);

    Single<IssuerBundle> getSupportedDocuments();

    Single<ApplicantDocument> poaUpload(String fileName, PoaDocumentType poaDocumentType, String fileType, byte[] data,
            String issuingCountry, PhotoCaptureRequest sdkUploadMetaData);

    void upload(String fileName, DocumentType documentType, String fileType, byte[] data,
            ResponseCallback<DocumentRecord> listener, Map<ValidationType, ValidationLevel> validations, DocumentSide side,
            String issuingCountry, PhotoCaptureRequest sdkUploadMetaData);

    Single<DocumentMediaResponse> uploadBinaryFile(String fileName, String fileType, String mediaType, String docSide,
            String docType, Map<ValidationType, ValidationLevel> validations, byte[] data, PhotoCaptureRequest sdkUploadMetaData);

    Completable uploadDocumentVideo(String documentId, String videoPath, PhotoCaptureRequest sdkUploadMetaData,
            SignedNonce documentMediaIntegrity);

    void uploadLivePhoto(String fileName, String fileType, byte[] data, boolean advancedValidation,
            ResponseCallback<LivePhotoUpload> listener, PhotoCaptureRequest sdkUploadMetaData, SignedToken payloadIntegrity);

    Single<FileAttachment> uploadLiveVideo(String fileName, String fileType, byte[] data, String challengeId,
            List<ChallengeRequest.ChallengeStep> challengeList, Long challengeSwitchTimestamp, List<TextWithLanguage> languages,
            PhotoCaptureRequest sdkUploadMetaData, SignedToken payloadIntegrity);
}
