package app.feature.data.remote.demo

import java.util.Date
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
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
import app.feature.data.remote.model.MediaReference
import app.feature.data.remote.model.NfcCardCredentials
import app.feature.data.remote.model.PoaDocumentType
import com.app.sdk.flow.base.DocumentType
import cynotix.nfde45359.j81ed9c9c.e5c032c39.jsonParser

/**
 * The demo API's answers: each payload is the JSON of a record the demo applicant would get back,
 * built from what the call names (document type, side, proof-of-address type).
 */
internal class UploadPayloadSerializer {

    private inline fun <reified T> json(value: T): JsonElement = jsonParser.encodeToJsonElement(value)

    private fun file(id: String) = FileAttachment(id, Date(), "$id.jpg", "image/jpeg", "", "", 0)

    fun serializeDocumentUpload(): JsonObject =
        json(ApplicantDocuments(DEMO_ID, DEMO_APPLICANT, null, listOf(MediaReference.valueOf(DEMO_ID)))).jsonObject

    fun serializeDocumentUpload(documentType: DocumentType?, side: DocumentSide?): JsonObject {
        val type = documentType ?: DocumentType.UNKNOWN
        val id = listOfNotNull(DEMO_ID, type.id, side?.id).joinToString("-")
        return json(DocumentRecord(id, Date(), "$id.jpg", "image/jpeg", 0, type, side?.id, null, null, "", "", DEMO_APPLICANT)).jsonObject
    }

    fun serializePoaDocumentUpload(poaDocumentType: PoaDocumentType?, issuingCountry: String?): JsonObject =
        json(ApplicantDocument(DEMO_ID, poaDocumentType?.name.orEmpty(), Date(), "$DEMO_ID.jpg", "image/jpeg", 0, issuingCountry, DEMO_APPLICANT)).jsonObject

    fun serializeLivePhotoUpload(): JsonElement =
        json(file(DEMO_ID).run { LivePhotoUpload(id, createdAt, fileName, fileType, fileSize, href, downloadHref) })

    fun serializeLiveVideoUpload(): JsonElement = json(file(DEMO_ID).copy(fileName = "$DEMO_ID.mp4", fileType = "video/mp4"))

    fun serializeLiveVideoChallenges(): JsonElement =
        json(ChallengeRequest(ChallengeRequest.ChallengeData(DEMO_ID, listOf(ChallengeRequest.ChallengeStep.ReciteStep(listOf(1, 2, 3))))))

    fun serializeNfcProperties(): JsonObject = json(NfcCardCredentials(false, null, null, null)).jsonObject

    fun serializeBinaryUpload(): JsonObject = json(DocumentMediaResponse(DEMO_ID)).jsonObject

    fun supportedDocuments(): JsonObject = json(IssuerBundle(emptyList(), emptyMap())).jsonObject

    fun serializeSDKConfig(): JsonElement = json(
        CaptureConfiguration(
            CaptureConfiguration.BlurSection(CaptureConfiguration.BlurSection.BlurConfig(CaptureConfiguration.BlurSection.BlurConfig.BlurRetryConfig(1))),
            CaptureConfiguration.DocumentCaptureConfig(0, 0, 0, 0, 0, emptyList(), CaptureConfiguration.NfcConfig(false), false, false),
            CaptureConfiguration.ImageConfig(false, false, CaptureConfiguration.ImageConfig.MotionExperimentConfig(false, null)),
            CaptureConfiguration.LivenessCaptureConfig(),
            CaptureConfiguration.SelfieCaptureConfig(),
            CaptureConfiguration.Motion(CaptureConfiguration.Motion.MotionVideoSettings()),
            CaptureConfiguration.AnalyticsConfig(false, false, null),
            DEMO_ID,
            CaptureConfiguration.BehaviorBiometricsConfig(false),
        )
    )

    private companion object {
        const val DEMO_ID = "demo"
        const val DEMO_APPLICANT = "demo-applicant"
    }
}
