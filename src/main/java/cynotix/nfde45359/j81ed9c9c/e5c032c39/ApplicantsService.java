package cynotix.nfde45359.j81ed9c9c.e5c032c39;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import app.feature.data.remote.model.ApplicantDocument;
import app.feature.data.remote.model.ApplicantDocuments;
import app.feature.data.remote.model.CaptureConfiguration;
import app.feature.data.remote.model.ChallengeRequest;
import app.feature.data.remote.model.DocumentMediaListPayload;
import app.feature.data.remote.model.DocumentMediaResponse;
import app.feature.data.remote.model.DocumentRecord;
import app.feature.data.remote.model.DocumentRequest;
import app.feature.data.remote.model.FileAttachment;
import app.feature.data.remote.model.IssuerBundle;
import app.feature.data.remote.model.LivePhotoUpload;
import app.feature.data.remote.model.NfcCardCredentials;
import app.feature.data.remote.model.SdkConfig;

import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The identity API's applicant endpoints. Each call goes to its path in UploadPaths, relative to
 * the API address; the services of this package call the one-argument forms.
 */
public interface ApplicantsService {

    @POST
    Single<CaptureConfiguration> getSdkConfiguration(@Url String path, @Body SdkConfig config);

    default Single<CaptureConfiguration> getSdkConfiguration(SdkConfig config) {
        return getSdkConfiguration(UploadPaths.SDK_CONFIGURATION, config);
    }

    @GET
    Single<IssuerBundle> getSupportedDocuments(@Url String path);

    default Single<IssuerBundle> getSupportedDocuments() {
        return getSupportedDocuments(UploadPaths.ALL_SUPPORTED_DOCUMENTS);
    }

    @POST
    Single<DocumentRecord> uploadDocument(@Url String path, @Body MultipartBody body);

    default Single<DocumentRecord> uploadDocument(MultipartBody body) {
        return uploadDocument(UploadPaths.DOCUMENT_UPLOAD, body);
    }

    @POST
    Single<ApplicantDocument> uploadPoaDocument(@Url String path, @Body MultipartBody body);

    default Single<ApplicantDocument> uploadPoaDocument(MultipartBody body) {
        return uploadPoaDocument(UploadPaths.DOCUMENT_UPLOAD, body);
    }

    @POST
    Single<ApplicantDocuments> createDocument(@Url String path, @Body DocumentMediaListPayload media);

    default Single<ApplicantDocuments> createDocument(DocumentMediaListPayload media) {
        return createDocument(UploadPaths.DOCUMENT_UPLOAD, media);
    }

    @POST
    Single<DocumentMediaResponse> uploadDocumentMedia(@Url String path, @Body MultipartBody body);

    default Single<DocumentMediaResponse> uploadDocumentMedia(MultipartBody body) {
        return uploadDocumentMedia(UploadPaths.DOCUMENT_MEDIA_UPLOAD, body);
    }

    @POST
    Completable uploadDocumentVideo(@Url String path, @Body MultipartBody body);

    default Completable uploadDocumentVideo(MultipartBody body) {
        return uploadDocumentVideo(UploadPaths.DOCUMENT_VIDEO_UPLOAD, body);
    }

    @POST
    Single<LivePhotoUpload> uploadLivePhoto(@Url String path, @Body MultipartBody body);

    default Single<LivePhotoUpload> uploadLivePhoto(MultipartBody body) {
        return uploadLivePhoto(UploadPaths.LIVE_PHOTO_UPLOAD, body);
    }

    @GET
    Single<ChallengeRequest> getLiveVideoChallenges(@Url String path);

    default Single<ChallengeRequest> getLiveVideoChallenges() {
        return getLiveVideoChallenges(UploadPaths.LIVE_VIDEO_CHALLENGE);
    }

    @POST
    Single<FileAttachment> uploadLiveVideo(@Url String path, @Body MultipartBody body);

    default Single<FileAttachment> uploadLiveVideo(MultipartBody body) {
        return uploadLiveVideo(UploadPaths.LIVE_VIDEO_UPLOAD, body);
    }

    @POST
    Single<NfcCardCredentials> getNfcProperties(@Url String path, @Body DocumentRequest documents);

    default Single<NfcCardCredentials> getNfcProperties(DocumentRequest documents) {
        return getNfcProperties(UploadPaths.NFC_PROPERTIES, documents);
    }
}
