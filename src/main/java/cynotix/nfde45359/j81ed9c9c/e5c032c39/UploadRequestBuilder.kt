package cynotix.nfde45359.j81ed9c9c.e5c032c39

import app.feature.data.remote.model.ChallengeRequest
import app.feature.data.remote.model.PhotoCaptureRequest
import app.feature.data.remote.model.SignedToken
import app.feature.data.remote.model.TextWithLanguage
import kotlinx.serialization.encodeToString
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Builds the multipart body of an upload: its fields, the file, and the method and token it is sent with. */
internal class UploadRequestBuilder(private val method: String?, private val token: String?) {

    private val body = MultipartBody.Builder().setType(MultipartBody.FORM)

    fun field(name: String, value: String?) = apply { if (value != null) body.addFormDataPart(name, value) }

    fun file(fileName: String?, fileType: String?, data: ByteArray?) = apply {
        if (data != null) body.addFormDataPart(FILE, fileName ?: FILE, data.toRequestBody(fileType?.toMediaTypeOrNull()))
    }

    fun metadata(sdkUploadMetaData: PhotoCaptureRequest?) =
        field(SDK_METADATA, sdkUploadMetaData?.let { jsonParser.encodeToString(it) })

    fun signature(signedToken: SignedToken?) = apply {
        field(RequestKeys.MEDIA_SIGNATURE, signedToken?.signatureBase64)
        field(RequestKeys.CLIENT_NONCE, signedToken?.clientNonce)
    }

    fun setMultipartRequestBody(
        applicantId: String?,
        mediaType: String?,
        data: ByteArray?,
        fileName: String?,
        challengeSteps: List<ChallengeRequest.ChallengeStep>?,
        recordingTimestamp: Long,
        recognizedText: List<TextWithLanguage>?,
        photoCaptureRequest: PhotoCaptureRequest?,
        signedToken: SignedToken?,
    ) = apply {
        field(APPLICANT_ID, applicantId)
        file(fileName, mediaType, data)
        field(CHALLENGE, challengeSteps?.let { jsonParser.encodeToString(it) })
        field(RECORDED_AT, recordingTimestamp.toString())
        field(LANGUAGES, recognizedText?.let { jsonParser.encodeToString(it) })
        metadata(photoCaptureRequest)
        signature(signedToken)
    }

    fun build(): MultipartBody {
        field(METHOD, method)
        field(RequestKeys.VIDEO_AUTH, token)
        return body.build()
    }

    companion object {
        const val FILE = "file"
        const val APPLICANT_ID = "applicant_id"
        const val TYPE = "type"
        const val SIDE = "side"
        const val ISSUING_COUNTRY = "issuing_country"
        const val VALIDATIONS = "validations"
        const val ADVANCED_VALIDATION = "advanced_validation"
        const val DOCUMENT_ID = "document_id"
        const val CHALLENGE = "challenge"
        const val RECORDED_AT = "challenge_switch_at"
        const val LANGUAGES = "languages"
        const val SDK_METADATA = "sdk_metadata"
        const val METHOD = "method"
    }
}
