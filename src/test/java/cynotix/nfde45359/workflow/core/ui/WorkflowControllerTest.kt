package cynotix.nfde45359.workflow.core.ui

import android.Manifest
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.feature.data.remote.model.DocumentSide
import app.network.api.uploads.model.DocumentFetcher
import app.sdk.verification.document.model.details.DefaultStore
import app.sdk.workflow.core.ui.faceupload.nfc.CreateDocumentUseCase
import app.sdk.workflow.core.ui.faceupload.nfc.DocumentProcessor
import com.app.mobile.feature.core.ui.screens.NfcDataRepository
import com.app.mobile.sdk.workflow.internal.workflow.documents.store.WorkflowSupportedDocumentsRepository
import com.app.platform.sdk.module.feature.permissions.PermissionsManager
import com.app.platform.sdk.module.feature.storage.Storage
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.util.CountryCode
import com.dallavex.android.sdk.capture.internal.navigation.CommandExecutor
import com.dallavex.android.sdk.capture.internal.navigation.CommandQueue
import com.dallavex.android.sdk.capture.internal.navigation.ForwardCommand
import com.dallavex.android.sdk.capture.internal.navigation.NavigationCommand
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2
import com.dallavex.workflow.core.workflow.model.CaptureEvent
import com.dallavex.workflow.core.workflow.model.CaptureSource
import com.elmenia.workflow.core.ui.CaptureControllerFactory
import com.prilaren.core.data.source.applicant.model.DocumentFile
import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import com.quanenix.android.sdk.core.features.token.TokenHolder
import com.quanenix.api.client.token.sdk.ApiClient as SdkToken
import com.sdk.android.core.network.remote.network.ThrowableErrorMapper
import com.sdk.workflow.core.ui.retry.WorkflowRetryViewDescriptor
import com.sdk.workflow.core.ui.state.CaptureState
import com.sdk.workflow.core.ui.state.ScanState
import cynotix.nfde45359.core.ErrorTypes
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiClientFactory
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiFetcher
import cynotix.nfde45359.j81ed9c9c.e5c032c39.jsonParser
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.BackstackPresenter
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.CaptureDocumentPresenter
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.DocumentCaptureInteractor
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.InteractiveTaskProcessor
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.MotionFlowProcessor
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.PermissionsFlowHelper
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.PoaCompletion
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.RetryTaskProcessor
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.SelfieIntroTaskHandler
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import cynotix.nfde45359.workflow.core.factory.SubmitTaskCompletionUseCase
import cynotix.nfde45359.workflow.core.factory.WorkflowPoller
import io.reactivex.rxjava3.schedulers.Schedulers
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
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.IdentityApiServer
import server.LocalServers
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList

/** The workflow's controller, built as its component builds it, running workflow runs of the identity API replacement. */
@RunWith(RobolectricTestRunner::class)
class WorkflowControllerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = LocalServers.start(0)
    private val token = TokenHolder(SdkToken(sessionToken(server.url("/").toString())))
    private val fetcher = ApiFetcher.create(OkHttpClient(), token, token.provideToken().buildUrl(), null, false, "1", null, null, null, jsonParser)
    private val workflowApi = fetcher.api(DocumentFetcher::class.java)

    private val schedulers = object : SchedulerProvider {
        override val computation = Schedulers.trampoline()
        override val io = Schedulers.trampoline()
        override val ui = Schedulers.trampoline()
    }
    /** The workflow API's answers come on OkHttp's threads, and the processors they start run there. */
    private val commands = CopyOnWriteArrayList<NavigationCommand>()
    private val navigator = Navigator2(CommandQueue().apply {
        executor = object : CommandExecutor {
            override fun executeCommands(navigationCommands: List<NavigationCommand>) { commands += navigationCommands }
        }
    })

    @After
    fun stop() = server.shutdown()

    private fun sessionToken(baseUrl: String): String {
        val payload = """{"uuid":"u1","urls":{"baseUrl":"$baseUrl"},"payload":{"applicantId":"applicant-1"}}"""
        return "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.toByteArray()) + ".c2ln"
    }

    private fun controller(runId: String): CaptureController {
        val completion = SubmitTaskCompletionUseCase(runId, workflowApi)
        val permissions = PermissionsFlowHelper(navigator, PermissionsManager(app, Storage(app, jsonParser)))
        val nfc = DocumentProcessor(navigator, CreateDocumentUseCase(NfcDataRepository(ApiClientFactory.create(token, fetcher, "android", "1", jsonParser), jsonParser)))
        return CaptureControllerFactory.newInstance(
            WorkflowPoller(runId, workflowApi, token, schedulers),
            schedulers,
            navigator,
            BackstackPresenter(app, navigator),
            SelfieIntroTaskHandler(app, InteractiveTaskProcessor(navigator, completion, permissions), permissions, navigator, completion),
            MotionFlowProcessor(navigator, completion),
            CaptureDocumentPresenter(navigator, permissions, DocumentCaptureInteractor(DefaultStore(), nfc, navigator, completion), WorkflowSupportedDocumentsRepository()),
            RetryTaskProcessor(navigator, completion),
            PoaCompletion(navigator, completion),
            ThrowableErrorMapper(jsonParser),
        )
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertTrue(condition())
    }

    private val screens get() = commands.filterIsInstance<ForwardCommand>().map { it.screen }

    @Test
    fun aRunOfTheIntroThenADocumentEndsWithTheFlowsSuccessResult() {
        val runId = IdentityApiServer.startWorkflowRun(WorkflowPoller.TASK_DOCUMENT to JsonObject(emptyMap()))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val controller = controller(runId)
        val toScreen = controller.oneOffUiEvents.test()

        controller.dispatchUIEvent(CaptureState.Started)
        assertEquals(WelcomeStepFlow, screens.first())
        // The selection's answer, once the document task's processor listens for it.
        waitFor {
            if (toScreen.values().isEmpty()) controller.dispatchUIEvent(CaptureState.StepResult.DocumentSelected(DocumentType.PASSPORT, CountryCode.GB))
            toScreen.values().isNotEmpty()
        }
        assertTrue(screens.any { it is DocumentTypeStep })
        assertEquals(DocumentSide.FRONT, (toScreen.values().single() as ScanState.NfcRequest).docSide)

        // The capture screen uploads the front and hands back its artifact.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("type", "PASSPORT")
            .addFormDataPart("file", "front.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType())).build()
        val upload = fetcher.applicants.uploadDocument(body).blockingGet()
        val front = DocumentFile.BasicDocumentFile(upload.id, upload.createdAt, upload.fileName, upload.fileType, upload.fileSize, upload.downloadHref, upload.href)
        val side = CaptureDataBundle(CaptureType.DOCUMENT, DocumentType.PASSPORT, CountryCode.GB, documentSide = DocumentSide.FRONT)
        controller.dispatchUIEvent(CaptureState.Captured(CaptureEvent.SideCaptureResult(side, CaptureSource.ArtifactDocumentPayload(front))))

        waitFor { IdentityApiServer.workflowRuns.getValue(runId).completions.isNotEmpty() }
        assertEquals(listOf(upload.id), IdentityApiServer.workflowRuns.getValue(runId).completions.values.single())
        toScreen.awaitCount(2)
        assertEquals(ScanState.Result.Code(-1), toScreen.values().last())
    }

    @Test
    fun aTaskTheSdkDoesNotKnowEndsTheFlowWithItsErrorAndARetryTaskOpensTheRetryScreen() {
        val unknown = controller(IdentityApiServer.startWorkflowRun("sign_contract" to JsonObject(emptyMap())))
        val failure = unknown.oneOffUiEvents.test()
        unknown.dispatchUIEvent(CaptureState.Started)
        failure.awaitCount(1)
        val error = (failure.values().single() as ScanState.Result.Failure).exception as ErrorTypes.TaskError
        assertTrue(error.message!!.endsWith("sign_contract"))

        val retry = controller(IdentityApiServer.startWorkflowRun(
            WorkflowPoller.TASK_RETRY to buildJsonObject {
                putJsonObject("textConfig") { put("heading", "Again"); put("description", "Take it again"); put("buttonTitle", "Retry") }
            },
        ))
        retry.dispatchUIEvent(CaptureState.Started)
        waitFor { screens.last() is RetryStep }
        assertEquals(RetryStep(WorkflowRetryViewDescriptor("Again", "Take it again", "Retry")), screens.last())
    }
}
