/*
 * Forwards a captured upload to ApplicantsService's live-video upload call: the method and token
 * set up an UploadRequestBuilder, the capture data fills its multipart body, and the built request
 * is sent. The caller gets the service's Single as is.
 */
package cynotix.nfde45359.j81ed9c9c.e5c032c39;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

import app.feature.data.remote.model.ChallengeRequest;
import app.feature.data.remote.model.FileAttachment;
import app.feature.data.remote.model.PhotoCaptureRequest;
import app.feature.data.remote.model.SignedToken;
import app.feature.data.remote.model.TextWithLanguage;

import okhttp3.MultipartBody;

class DocumentService {
    private final ApplicantsService onfidoService;

    DocumentService(ApplicantsService onfidoService) {
        this.onfidoService = onfidoService;
    }

    /**
     * The builder must get its multipart body before build() runs, so that the request carries
     * every capture field and the signed token.
     */
    Single<FileAttachment> upload(String applicantId, String mediaType, byte[] data, String fileName, List<ChallengeRequest.ChallengeStep> challengeSteps, long recordingTimestamp, List<TextWithLanguage> recognizedText, PhotoCaptureRequest photoCaptureRequest, String method, String token, SignedToken signedToken) {
        return this.onfidoService.uploadLiveVideo(new UploadRequestBuilder(method, token).setMultipartRequestBody(applicantId, mediaType, data, fileName, challengeSteps, recordingTimestamp, recognizedText, photoCaptureRequest, signedToken).build());
    }
}
