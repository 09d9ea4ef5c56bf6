package cynotix.nfde45359.workflow.core.factory

import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.network.api.uploads.model.DocumentFetcher
import app.network.api.uploads.model.UploadBatch
import com.quanenix.android.sdk.core.features.token.TokenHolder
import com.quanenix.api.client.token.sdk.ApiClient as SdkToken
import com.sdk.workflow.core.ui.state.WorkflowState
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiFetcher
import cynotix.nfde45359.j81ed9c9c.e5c032c39.jsonParser
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import server.IdentityApiServer
import server.LocalServers
import java.util.Base64
import java.util.concurrent.TimeUnit
import app.network.api.uploads.model.WorkflowTask as TaskDto

/** A workflow run on the identity API replacement, as the poller fetches its tasks and the use case completes them. */
class WorkflowRunTest {
    private val server = LocalServers.start(0)
    private val token = TokenHolder(SdkToken(sessionToken(server.url("/").toString())))
    private val fetcher = ApiFetcher.create(OkHttpClient(), token, token.provideToken().buildUrl(), null, false, "1", null, null, null, jsonParser)
    private val workflowApi = fetcher.api(DocumentFetcher::class.java)
    private val schedulers = object : SchedulerProvider {
        override val computation = Schedulers.trampoline()
        override val io = Schedulers.trampoline()
        override val ui = Schedulers.trampoline()
    }

    @After
    fun stop() = server.shutdown()

    private fun sessionToken(baseUrl: String): String {
        val payload = """{"uuid":"u1","urls":{"baseUrl":"$baseUrl"},"payload":{"applicantId":"applicant-1"}}"""
        return "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toByteArray()) + ".c2ln"
    }

    private fun poller(runId: String, api: DocumentFetcher = workflowApi, scheduler: SchedulerProvider = schedulers) =
        WorkflowPoller(runId, api, token, scheduler)

    private fun nextStep(runId: String): IntroStep =
        (poller(runId).poll(WorkflowState.Loading).blockingSingle() as WorkflowTask.InteractiveTaskWrapper).interactiveTask

    private fun upload(field: String, value: String, file: String) = MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart(field, value)
        .addFormDataPart("file", file, byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType()))
        .build()

    @Test
    fun aRunMovesFromTaskToTaskAsEachIsCompletedWithItsUploadsAndEndsEmpty() {
        val runId = IdentityApiServer.startWorkflowRun(
            WorkflowPoller.TASK_FACE_PHOTO to buildJsonObject { put("showIntro", false) },
            WorkflowPoller.TASK_DOCUMENT to JsonObject(emptyMap()),
        )
        val completion = SubmitTaskCompletionUseCase(runId, workflowApi)

        val selfie = nextStep(runId)
        assertEquals(IntroStep.IntroOnlyStep(selfie.id, showIntro = false), selfie)
        // A poll while the task runs asks nothing.
        assertTrue(poller(runId).poll(WorkflowState.Running(WorkflowTask.InteractiveTaskWrapper(selfie))).isEmpty.blockingGet())
        val photo = fetcher.applicants.uploadLivePhoto(upload("advanced_validation", "true", "selfie.jpg")).blockingGet()
        completion.execute(selfie, photo.id).blockingAwait()

        val document = nextStep(runId)
        assertTrue(document is IntroStep.NfcSupportStep)
        val front = fetcher.applicants.uploadDocument(upload("type", "PASSPORT", "front.jpg")).blockingGet()
        completion.execute(document, listOf(front.id)).blockingAwait()

        assertEquals(WorkflowTask.EmptyTask, poller(runId).poll(WorkflowState.Loading).blockingSingle())
        val run = IdentityApiServer.workflowRuns.getValue(runId)
        assertEquals(listOf(photo.id), run.completions[selfie.id])
        assertEquals(listOf(front.id), run.completions[document.id])
    }

    @Test
    fun tasksBecomeTheStepsTheirProcessorsRunAndAnUnknownOrUnreadableOneAnErrorStep() {
        val runId = IdentityApiServer.startWorkflowRun(
            WorkflowPoller.TASK_RETRY to buildJsonObject {
                putJsonObject("textConfig") { put("heading", "Again"); put("description", "Take it again"); put("buttonTitle", "Retry") }
            },
            WorkflowPoller.TASK_FACE_VIDEO to buildJsonObject { put("showIntro", true); put("showVideoConfirmation", false) },
            WorkflowPoller.TASK_FACE_MOTION to buildJsonObject { put("audioEnabled", true) },
            WorkflowPoller.TASK_PROOF_OF_ADDRESS to JsonObject(emptyMap()),
            "sign_contract" to JsonObject(emptyMap()),
        )
        val completion = SubmitTaskCompletionUseCase(runId, workflowApi)
        // An error step isn't completed: the run stays on it.
        val steps = List(5) { nextStep(runId).also { if (it !is IntroStep.ErrorStep) completion.execute(it, emptyList()).blockingAwait() } }
        val unreadable = nextStep(IdentityApiServer.startWorkflowRun(WorkflowPoller.TASK_FACE_PHOTO to buildJsonObject { put("showIntro", "often") }))

        assertEquals(IntroStep.PromptStep.PromptConfig("Again", "Take it again", "Retry"), (steps[0] as IntroStep.PromptStep).config)
        assertEquals(IntroStep.IntroVideoStep(steps[1].id, showIntro = true, showVideoConfirmation = false), steps[1])
        assertEquals(true, (steps[2] as IntroStep.ApplicantStep).options.audioEnabled)
        assertEquals("applicant-1", (steps[2] as IntroStep.ApplicantStep).applicantId)
        assertTrue(steps[3] is IntroStep.DoneStep)
        assertEquals(IntroStep.ErrorStep(taskName = "sign_contract"), steps[4])
        assertEquals(WorkflowPoller.TASK_FACE_PHOTO, (unreadable as IntroStep.ErrorStep).taskName)
        assertTrue(unreadable.reason != null)
    }

    @Test
    fun aCompletionWithUploadsTheServerDoesNotHoldFailsAndTheRunStays() {
        val runId = IdentityApiServer.startWorkflowRun(WorkflowPoller.TASK_DOCUMENT to JsonObject(emptyMap()))
        val document = nextStep(runId)
        val error = runCatching { SubmitTaskCompletionUseCase(runId, workflowApi).execute(document, "no-such-upload").blockingAwait() }
        assertEquals(422, (error.exceptionOrNull() as HttpException).code())
        assertEquals(document.id, nextStep(runId).id)
    }

    @Test
    fun whileTheServerHasNoTaskReadyThePollerAsksAgainAfterItsPause() {
        val answers = ArrayDeque(listOf(TaskDto(null, null, null, true), TaskDto("t1", WorkflowPoller.TASK_PROOF_OF_ADDRESS, null, true)))
        val api = object : DocumentFetcher {
            override fun getCurrentTask(workflowRunId: String) = Single.fromCallable { answers.removeFirst() }
            override fun completeTask(workflowRunId: String, taskId: String, uploads: UploadBatch) = Completable.complete()
        }
        val testScheduler = TestScheduler()
        val polled = poller("run", api, object : SchedulerProvider by schedulers { override val timer = testScheduler })
            .poll(WorkflowState.Loading).test()

        polled.assertNoValues()
        testScheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        polled.assertValue(WorkflowTask.InteractiveTaskWrapper(IntroStep.DoneStep("t1"))).assertComplete()
    }
}
