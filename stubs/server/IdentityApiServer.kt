/*
 * Stand-in: the identity verification API can't be had. This replacement answers the paths and methods that the
 * SDK's API client calls (ApplicantsService; its paths are UploadPaths' ids, relative to the API address), keeps
 * what it is sent (uploaded files with their fields, documents made of them, issued challenges) and answers from it.
 * Uploaded files can be read back at their records' href (media/<id>). The SDK's in-house analytics and performance
 * batches and its remote logger's entries are kept in the order they came. Motion (liveness) videos come as a
 * multipart PUT to MotionCaptureApi's path and are answered with the media entry of the kept upload. A workflow run is
 * a list of tasks: the workflow API answers the run's current task, and completing it with uploads the server holds
 * moves the run on to the next one.
 */
package server

import app.crypto.StringLookup
import app.feature.data.remote.model.ApplicantDocuments
import app.feature.data.remote.model.CaptureConfiguration
import app.feature.data.remote.model.ChallengeRequest
import app.feature.data.remote.model.DocumentMediaListPayload
import app.feature.data.remote.model.DocumentMediaResponse
import app.feature.data.remote.model.DocumentRequest
import app.feature.data.remote.model.ErrorResponse
import app.feature.data.remote.model.IssuerBundle
import app.feature.data.remote.model.IssuerDocument
import app.feature.data.remote.model.MediaReference
import app.feature.data.remote.model.NfcCardCredentials
import app.feature.data.remote.model.PoaDocumentType
import app.feature.data.remote.model.SdkConfig
import app.sdk.core.presentation.flow.ui.consent.data.ConsentItem
import app.sdk.core.presentation.flow.ui.consent.data.ConsentRequest
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.proofofaddress.SupportedCountry
import app.sdk.core.feature.data.remote.api.config.model.EventsConfig
import app.sdk.core.feature.data.remote.api.config.model.TrackingEvent
import app.network.api.uploads.model.UploadBatch
import app.network.api.uploads.model.WorkflowTask
import app.launcher.LauncherActivity
import cynotix.nfde45359.workflow.core.factory.WorkflowPoller
import com.elvevo.terminal.sdk.nfc.module.NfcModule
import com.app.sdk.flow.base.DocumentType
import com.client.sdk.api.serialization.DateSerializer
import com.platform.client.android.sdk.core.services.collector.sdk.model.device.info.DataResponse
import com.platform.client.android.sdk.core.services.collector.sdk.model.device.info.MediaEntry
import com.platform.client.android.sdk.core.services.collector.sdk.model.device.info.MediaResponse
import com.sdk.core.internal.analytics.logging.remote.api.logger.AnalyticsEvent as LogEvent
import com.sdk.core.internal.analytics.logging.remote.api.logger.EventBatch
import com.sdk.core.internal.analytics.logging.remote.api.logger.EventUuidModel
import com.sdk.core.internal.analytics.logging.remote.api.logger.LogRequest
import cynotix.nfde45359.j81ed9c9c.e5c032c39.jsonParser
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.security.SecureRandom

object IdentityApiServer : LocalServers.Part {

    /** An uploaded file with the form fields it came with. */
    class Upload(val id: String, val fields: Map<String, String>, val fileName: String, val fileType: String, val bytes: ByteArray)

    val uploads: MutableMap<String, Upload> = ConcurrentHashMap()

    /** Documents made of uploaded media: document id to its media ids. */
    val documents: MutableMap<String, List<String>> = ConcurrentHashMap()

    /** Live video challenges handed out and not used yet. */
    val challenges: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The SDK configurations sent with the configuration request. */
    val sdkConfigs = mutableListOf<SdkConfig>()

    /** The documents the API says it supports. */
    val supportedDocuments = mutableListOf<IssuerDocument>()

    /** The consents each applicant is asked for, by applicant id, as they stand. */
    val consents: MutableMap<String, List<ConsentItem>> = ConcurrentHashMap()

    /** The countries whose proof-of-address documents the API takes, with their document types (a test may set its own). */
    val poaSupportedCountries = mutableListOf(
        SupportedCountry("GBR", "GB", "United Kingdom", PoaDocumentType.values().toList()),
        SupportedCountry("FRA", "FR", "France", listOf(PoaDocumentType.UTILITY_BILL)),
    )

    /** The in-house analytics events, the performance events and the remote logger's entries sent. */
    val analyticsEvents: MutableList<TrackingEvent> = CopyOnWriteArrayList()
    val performanceEvents: MutableList<TrackingEvent> = CopyOnWriteArrayList()
    internal val logs: MutableList<LogEvent> = CopyOnWriteArrayList()
    /** A workflow run: its tasks in order, the one to do now, and the upload ids each completed task was done with. */
    class WorkflowRun(val tasks: List<WorkflowTask>) {
        @Volatile var current = 0
        val completions: MutableMap<String, List<String>> = ConcurrentHashMap()
    }

    val workflowRuns: MutableMap<String, WorkflowRun> = ConcurrentHashMap()

    /** Starts a run of the given tasks (task definition id to its configuration) and answers its id. */
    fun startWorkflowRun(vararg tasks: Pair<String, JsonObject>): String = UUID.randomUUID().toString().also { startWorkflowRun(it, *tasks) }

    /** Starts a run of the given tasks under [id]. */
    fun startWorkflowRun(id: String, vararg tasks: Pair<String, JsonObject>) {
        workflowRuns[id] = WorkflowRun(tasks.map { (taskDefId, configuration) -> WorkflowTask(UUID.randomUUID().toString(), taskDefId, configuration, true) })
    }

    // The run a host's backend made for the launcher's "Identity workflow" button: a document (its chip read where it
    // has one, or skipped), a face photo, then a face video (its intro and its confirmation shown).
    init {
        val documents = listOf(DocumentType.PASSPORT, DocumentType.NATIONAL_IDENTITY_CARD, DocumentType.DRIVING_LICENCE).map { JsonPrimitive(it.name) }
        startWorkflowRun(
            LauncherActivity.IDENTITY_WORKFLOW_RUN,
            WorkflowPoller.TASK_DOCUMENT to buildJsonObject {
                put(WorkflowPoller.NFC_OPTIONS, NfcModule.Option.Paused.name)
                put(WorkflowPoller.SUPPORTED_DOCS, JsonObject(listOf("FR", "GB").associateWith { JsonArray(documents) }))
            },
            WorkflowPoller.TASK_FACE_PHOTO to buildJsonObject { put("showIntro", true) },
            WorkflowPoller.TASK_FACE_VIDEO to buildJsonObject {
                put("showIntro", true)
                put("showVideoConfirmation", true)
            },
        )
    }

    /**
     * The MRZ printed on the passports sent (two lines, as on the camera's document): the API reads the chip's access
     * key from it. A test or the start sets it.
     */
    @Volatile
    var passportMrz: String? = null

    /** The capture settings the configuration request answers with (in-house analytics on). */
    var configuration = CaptureConfiguration(
        CaptureConfiguration.BlurSection(CaptureConfiguration.BlurSection.BlurConfig(CaptureConfiguration.BlurSection.BlurConfig.BlurRetryConfig(2))),
        CaptureConfiguration.DocumentCaptureConfig(0, 0, 0, 0, 3, emptyList(), CaptureConfiguration.NfcConfig(false), false, false),
        CaptureConfiguration.ImageConfig(false, false, CaptureConfiguration.ImageConfig.MotionExperimentConfig(false, null)),
        CaptureConfiguration.LivenessCaptureConfig(),
        CaptureConfiguration.SelfieCaptureConfig(),
        CaptureConfiguration.Motion(CaptureConfiguration.Motion.MotionVideoSettings()),
        CaptureConfiguration.AnalyticsConfig(true, false, null),
        "",
        CaptureConfiguration.BehaviorBiometricsConfig(false),
    )

    private val path = mapOf(
        "supported" to "17519", "mediaUpload" to "17521", "documentUpload" to "17522", "videoUpload" to "17523",
        "livePhoto" to "17524", "challenge" to "17525", "liveVideo" to "17526", "nfc" to "17527", "configuration" to "17528",
    ).mapValues { StringLookup.lookupSecureString(it.value) }

    override fun answer(request: RecordedRequest): MockResponse? {
        val segment = request.requestUrl?.encodedPath?.trimStart('/') ?: return null
        answerApplicantData(segment, request)?.let { return it }
        val media = segment.removePrefix(MEDIA).takeIf { segment.startsWith(MEDIA) }
        val workflow = WORKFLOW_TASK.matchEntire(segment)
        if (media == null && workflow == null && segment !in path.values && segment !in listOf(ANALYTICS, PERFORMANCE, LOGGER, MOTION)) return null
        if (request.getHeader("Authorization").isNullOrBlank()) return error(401, "authorization_error", "No SDK token was sent")
        if (workflow != null) return workflowTask(request, workflow.groupValues[1], workflow.groupValues[3].ifEmpty { null })
        if (media != null) {
            val upload = uploads[media.removeSuffix("/download")] ?: return error(404, "not_found", "No such media")
            return MockResponse().setHeader("Content-Type", upload.fileType).setBody(Buffer().write(upload.bytes))
        }
        return when (segment to request.method) {
            path["configuration"] to "POST" -> {
                val sent = jsonParser.decodeFromString<SdkConfig>(request.body.readUtf8())
                sdkConfigs += sent
                ok(jsonParser.encodeToString(configuration.copy(source = sent.sdkSource)))
            }
            ANALYTICS to "POST" -> {
                analyticsEvents += jsonParser.decodeFromString<EventsConfig>(request.body.readUtf8()).events
                ok("{}")
            }
            PERFORMANCE to "POST" -> {
                performanceEvents += jsonParser.decodeFromString<EventsConfig>(request.body.readUtf8()).events
                ok("{}")
            }
            LOGGER to "POST" -> {
                val sent = jsonParser.decodeFromString<LogRequest>(request.body.readUtf8()).logs
                logs += sent
                ok(jsonParser.encodeToString(EventBatch(sent.map { EventUuidModel(it.eventUuid) })))
            }
            path["supported"] to "GET" -> ok(jsonParser.encodeToString(IssuerBundle(supportedDocuments.toList(), emptyMap())))
            path["challenge"] to "GET" -> {
                val id = UUID.randomUUID().toString()
                challenges += id
                val digits = List(3) { (1..9).random() }
                ok(jsonParser.encodeToString(ChallengeRequest(ChallengeRequest.ChallengeData(id, listOf(ChallengeRequest.ChallengeStep.ReciteStep(digits))))))
            }
            path["nfc"] to "POST" -> {
                val ids = jsonParser.decodeFromString<DocumentRequest>(request.body.readUtf8()).documentId
                val unknown = ids.filterNot { it in documents || it in uploads }
                if (unknown.isNotEmpty()) return fieldError("document_id", unknown)
                val passport = ids.flatMap { documents[it] ?: listOf(it) }.any { uploads[it]?.fields?.get("type") == DocumentType.PASSPORT.name }
                // The access key is the MRZ information of ICAO 9303 (document number, birth and expiry dates, each
                // with its check digit); the active authentication challenge is fresh for each request.
                val key = passportMrz?.takeIf { passport }?.lines()?.last()?.let { it.substring(0, 10) + it.substring(13, 20) + it.substring(21, 28) }
                ok(jsonParser.encodeToString(NfcCardCredentials(passport, key, IntArray(8) { SecureRandom().nextInt(256) }, null)))
            }
            path["documentUpload"] to "POST" ->
                if (request.getHeader("Content-Type").orEmpty().startsWith("multipart/")) upload(request, required = "type") { record(it) }
                else createDocument(jsonParser.decodeFromString<DocumentMediaListPayload>(request.body.readUtf8()).documentMediaList)
            path["mediaUpload"] to "POST" -> upload(request) { jsonParser.encodeToString(DocumentMediaResponse(it.id)) }
            path["livePhoto"] to "POST" -> upload(request) { record(it) }
            path["videoUpload"] to "POST" -> upload(request, required = "document_id") { upload ->
                upload.fields.getValue("document_id").let { if (it !in documents) return fieldError("document_id", listOf(it)) }
                ""
            }
            path["liveVideo"] to "POST" -> upload(request, required = "method") { upload ->
                val challenge = upload.fields.getValue("method")
                if (!challenges.remove(challenge)) return fieldError("method", listOf(challenge))
                record(upload)
            }
            MOTION to "PUT" -> upload(request, required = "metadata") { upload ->
                jsonParser.encodeToString(MediaEntry(MediaResponse(upload.id, DataResponse(Date()))))
            }
            else -> error(405, "method_not_allowed", "${request.method} is not served here")
        }
    }

    /** The run's current task (GET .../tasks/current), or the completion of its task (POST .../tasks/<id>/complete). */
    private fun workflowTask(request: RecordedRequest, runId: String, completedTaskId: String?): MockResponse {
        val run = workflowRuns[runId] ?: return error(404, "not_found", "No such workflow run")
        val task = run.tasks.getOrNull(run.current)
        if (completedTaskId == null) {
            if (request.method != "GET") return error(405, "method_not_allowed", "${request.method} is not served here")
            return ok(jsonParser.encodeToString(task ?: WorkflowTask(null, null, JsonObject(emptyMap()), false)))
        }
        if (request.method != "POST") return error(405, "method_not_allowed", "${request.method} is not served here")
        if (task == null || task.id != completedTaskId) return fieldError("task_id", listOf(completedTaskId))
        val ids = jsonParser.decodeFromString<UploadBatch>(request.body.readUtf8()).data.map { it.uploadId }
        val unknown = ids.filterNot { it in uploads || it in documents }
        if (unknown.isNotEmpty()) return fieldError("upload_id", unknown)
        run.completions[completedTaskId] = ids
        run.current++
        return ok("{}")
    }

    /** The applicant's consents (read and changed) and the proof-of-address countries, on their versioned paths. */
    private fun answerApplicantData(segment: String, request: RecordedRequest): MockResponse? {
        val applicant = CONSENTS.matchEntire(segment)?.groupValues?.get(1)
        if (applicant == null && segment != POA_COUNTRIES) return null
        if (request.getHeader("Authorization").isNullOrBlank()) return error(401, "authorization_error", "No SDK token was sent")
        return when {
            applicant == null -> if (request.method == "GET") ok(jsonParser.encodeToString(poaSupportedCountries.toList())) else null
            request.method == "GET" -> ok(jsonParser.encodeToString(consents[applicant].orEmpty()))
            request.method == "PATCH" -> {
                val held = consents[applicant].orEmpty()
                val changes = jsonParser.decodeFromString<List<ConsentRequest>>(request.body.readUtf8())
                val unknown = changes.map { it.name }.filterNot { name -> held.any { it.name == name } }
                if (unknown.isNotEmpty()) return fieldError("consents", unknown)
                consents[applicant] = held.map { item ->
                    changes.lastOrNull { it.name == item.name }?.let { ConsentItem(item.name, it.isGranted, item.isRequired) } ?: item
                }
                MockResponse().setResponseCode(204)
            }
            else -> null
        } ?: error(405, "method_not_allowed", "${request.method} is not served here")
    }

    /** Keeps a multipart upload (its file is required, and [required] among its fields) and answers with [body]. */
    private inline fun upload(request: RecordedRequest, required: String? = null, body: (Upload) -> String): MockResponse {
        val boundary = request.getHeader("Content-Type").orEmpty().substringAfter("boundary=", "")
        if (boundary.isEmpty()) return fieldError("file", listOf("not multipart"))
        val fields = mutableMapOf<String, String>()
        var file: Triple<String, String, ByteArray>? = null
        MultipartReader(request.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = disposition.substringAfter("name=\"").substringBefore('"')
                val fileName = disposition.substringAfter("filename=\"", "").substringBefore('"')
                if (disposition.contains("filename=")) {
                    file = Triple(fileName, part.headers["Content-Type"] ?: "application/octet-stream", part.body.readByteArray())
                } else {
                    fields[name] = part.body.readUtf8()
                }
            }
        }
        val (fileName, fileType, bytes) = file ?: return fieldError("file", listOf("missing"))
        if (required != null && required !in fields) return fieldError(required, listOf("missing"))
        val upload = Upload(UUID.randomUUID().toString(), fields, fileName, fileType, bytes)
        uploads[upload.id] = upload
        return ok(body(upload))
    }

    private fun createDocument(media: List<MediaReference>): MockResponse {
        val ids = media.map { it.mediaId }
        val unknown = ids.filterNot { it in uploads }
        if (ids.isEmpty() || unknown.isNotEmpty()) return fieldError("document_media", unknown.ifEmpty { listOf("missing") })
        val id = UUID.randomUUID().toString()
        documents[id] = ids
        val first = uploads.getValue(ids.first())
        return ok(jsonParser.encodeToString(ApplicantDocuments(id, first.fields["applicant_id"], first.fields["type"], media)))
    }

    /** The record of an upload, with the fields of both a document record and an applicant document. */
    private fun record(upload: Upload): String = buildJsonObject {
        put("id", upload.id)
        put("createdAt", jsonParser.encodeToJsonElement(DateSerializer, Date()))
        put("fileName", upload.fileName)
        put("fileType", upload.fileType)
        put("fileSize", upload.bytes.size)
        put("type", upload.fields["type"] ?: "")
        upload.fields["side"]?.let { put("side", it) }
        upload.fields["issuing_country"]?.let { put("issuingCountry", it) }
        put("href", "$MEDIA${upload.id}")
        put("downloadHref", "$MEDIA${upload.id}/download")
        put("applicantId", upload.fields["applicant_id"] ?: "")
    }.toString()

    private fun ok(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    private fun error(code: Int, type: String, message: String) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json")
        .setBody(jsonParser.encodeToString(ErrorResponse(message, type, UUID.randomUUID().toString())))

    private fun fieldError(field: String, problems: List<String>) = MockResponse().setResponseCode(422)
        .setHeader("Content-Type", "application/json")
        .setBody(jsonParser.encodeToString(ErrorResponse(ErrorResponse.ErrorDetail("validation_error", "Invalid $field", UUID.randomUUID().toString(), mapOf(field to problems)))))

    private const val MEDIA = "media/"
    private val CONSENTS = Regex("v3\\.3/applicants/([^/]+)/consents")
    private const val POA_COUNTRIES = "v3.3/report_types/proof_of_address/supported_countries"
    private const val MOTION = "v3/biometrics/media"
    private const val ANALYTICS = "v4/sdk/analytics"
    private const val PERFORMANCE = "v4/sdk/performance"
    private const val LOGGER = "v4/sdk/logger"
    private val WORKFLOW_TASK = Regex("workflow_runs/([^/]+)/tasks/(current|([^/]+)/complete)")
}
