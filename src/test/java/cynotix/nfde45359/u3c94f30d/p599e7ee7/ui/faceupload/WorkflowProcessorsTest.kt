package cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload

import app.network.api.uploads.model.DocumentFetcher
import app.network.api.uploads.model.UploadBatch
import app.network.api.uploads.model.WorkflowTask
import app.feature.data.remote.model.DocumentSide
import app.sdk.verification.document.model.details.DefaultStore
import app.sdk.workflow.core.ui.faceupload.nfc.CreateDocumentUseCase
import app.sdk.workflow.core.ui.faceupload.nfc.DocumentProcessor
import com.app.mobile.feature.core.ui.screens.NfcDataRepository
import com.app.mobile.sdk.workflow.internal.workflow.documents.store.WorkflowSupportedDocumentsRepository
import com.app.platform.sdk.module.feature.permissions.PermissionsManager
import com.app.platform.sdk.module.feature.storage.Storage
import com.app.sdk.flow.base.DocumentType
import com.app.sdk.flow.base.nfc.NfcArguments
import com.app.sdk.flow.base.util.CountryCode
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcComponentHost
import com.dallavex.android.sdk.capture.internal.navigation.BackToCommand
import com.dallavex.android.sdk.capture.internal.navigation.CommandExecutor
import com.dallavex.android.sdk.capture.internal.navigation.CommandQueue
import com.dallavex.android.sdk.capture.internal.navigation.ExitCommand
import com.dallavex.android.sdk.capture.internal.navigation.ForwardCommand
import com.dallavex.android.sdk.capture.internal.navigation.NavigationCommand
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2
import com.dallavex.workflow.core.workflow.model.CaptureEvent
import com.dallavex.workflow.core.workflow.model.CaptureSource
import com.elvevo.terminal.sdk.nfc.module.NfcModule
import com.prilaren.core.data.source.applicant.model.DocumentFile
import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import com.quanenix.android.sdk.capture.ui.poa.navigation.PoaStepResultData
import com.quanenix.android.sdk.core.ui.options.ApplicantOptions
import com.sdk.workflow.core.ui.state.CaptureState
import com.sdk.workflow.core.ui.state.ToolbarConfig
import cynotix.nfde45359.j81ed9c9c.e5c032c39.ApiClient
import cynotix.nfde45359.j81ed9c9c.e5c032c39.jsonParser
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import cynotix.nfde45359.workflow.core.factory.IntroStep
import cynotix.nfde45359.workflow.core.factory.SubmitTaskCompletionUseCase
import cynotix.nfde45359.workflow.core.ui.ApplicantOptionsStep
import cynotix.nfde45359.workflow.core.ui.CaptureStepFlow
import cynotix.nfde45359.workflow.core.ui.DocumentTypeStep
import cynotix.nfde45359.workflow.core.ui.NextStepScreen
import cynotix.nfde45359.workflow.core.ui.TitleTab
import cynotix.nfde45359.workflow.core.ui.VideoIntroScreen
import cynotix.nfde45359.workflow.core.ui.WelcomeStepFlow
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import java.util.Date

/** The workflow's task processors: the screens they open, the UI events they wait for, the completions they send. */
@RunWith(RobolectricTestRunner::class)
class WorkflowProcessorsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The workflow API's task completions: task id to upload ids. */
    private val completed = mutableListOf<Pair<String, List<String>>>()
    private val workflowApi = object : DocumentFetcher {
        override fun getCurrentTask(workflowRunId: String): Single<WorkflowTask> = Single.never()
        override fun completeTask(workflowRunId: String, taskId: String, uploads: UploadBatch): Completable =
            Completable.fromAction { completed += taskId to uploads.data.map { it.uploadId } }
    }
    private val completion = SubmitTaskCompletionUseCase("run", workflowApi)
    private val uiEvents = PublishSubject.create<CaptureState>()

    /** A navigator whose commands are kept in [commands]. */
    private val commands = mutableListOf<NavigationCommand>()
    private val navigator = Navigator2(CommandQueue().apply {
        executor = object : CommandExecutor {
            override fun executeCommands(navigationCommands: List<NavigationCommand>) { commands += navigationCommands }
        }
    })

    /** A captured artifact goes to the task's completion: the NFC upload isn't asked. */
    private val noNfcApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ApiClient::class.java)) { _, _, _ -> error("no NFC upload") } as ApiClient

    private fun artifact(id: String) = DocumentFile.BasicDocumentFile(id, Date(), "file.jpg", "image/jpeg", 1, "", "")

    @Test
    fun aDocumentTaskOpensTheSelectionAsksForThePermissionsAndTheFrontAndCompletesWithTheCapturedSide() {
        val store = WorkflowSupportedDocumentsRepository()
        val documents = DocumentCaptureInteractor(
            DefaultStore(),
            DocumentProcessor(navigator, CreateDocumentUseCase(NfcDataRepository(noNfcApi, jsonParser))),
            navigator,
            completion,
        )
        val presenter = CaptureDocumentPresenter(navigator, PermissionsFlowHelper(navigator, PermissionsManager(app, Storage(app, jsonParser))), documents, store)
        val task = IntroStep.NfcSupportStep("t1", NfcModule.Idle, mapOf(CountryCode.GB to listOf(DocumentType.PASSPORT)))

        val states = presenter.process(task, uiEvents).test()
        assertEquals(task.supportedDocs, store.supportedDocuments())
        assertTrue((commands.single() as ForwardCommand).screen is DocumentTypeStep)

        // No camera permission yet: the permissions screen opens and hands the capture's bundle back.
        uiEvents.onNext(CaptureState.StepResult.DocumentSelected(DocumentType.PASSPORT, CountryCode.GB))
        val bundle = CaptureDataBundle(CaptureType.DOCUMENT, DocumentType.PASSPORT, CountryCode.GB)
        assertEquals(CaptureStepFlow(bundle), (commands.last() as ForwardCommand).screen)
        uiEvents.onNext(CaptureState.StepResult.StepBundle(bundle))
        states.assertValue(
            CaptureDocumentPresenter.CaptureState.CaptureReadyState(DocumentType.PASSPORT, DocumentSide.FRONT, CountryCode.GB, null, NfcArguments(NfcModule.Idle)),
        )

        // A passport has one side: its capture completes the task and goes home.
        val front = CaptureDataBundle(CaptureType.DOCUMENT, DocumentType.PASSPORT, CountryCode.GB, documentSide = DocumentSide.FRONT)
        uiEvents.onNext(CaptureState.Captured(CaptureEvent.SideCaptureResult(front, CaptureSource.ArtifactDocumentPayload(artifact("front-1")))))
        assertEquals(listOf("t1" to listOf("front-1")), completed)
        assertEquals(BackToCommand(TitleTab), commands.last())
        assertEquals(CaptureDocumentPresenter.CaptureState.CaptureDone, states.values().last())
    }

    @Test
    fun poaAndMotionTasksCompleteWithTheirScreensUploadAndAHostFailureCompletesNothing() {
        val poa = PoaCompletion(navigator, completion).process(IntroStep.DoneStep("t2"), uiEvents).test()
        assertTrue((commands.single() as ForwardCommand).screen is NextStepScreen)
        uiEvents.onNext(CaptureState.StepResult.PoaStepResult(PoaStepResultData.PoaOutcome.DocumentResult("poa-1", "utility_bill", "GBR")))
        assertEquals(listOf("t2" to listOf("poa-1")), completed)
        assertEquals(BackToCommand(TitleTab), commands.last())
        poa.assertValue(Unit)

        val task = IntroStep.ApplicantStep("t3", ApplicantOptions(audioEnabled = true), "applicant-1")
        val motion = MotionFlowProcessor(navigator, completion).process(task, uiEvents).test()
        assertTrue((commands.last() as ForwardCommand).screen is ApplicantOptionsStep)
        uiEvents.onNext(CaptureState.StepResult.AvcHostStepResult(AvcComponentHost.AvcHostResult.Failure("no camera")))
        assertEquals(1, completed.size)
        uiEvents.onNext(CaptureState.StepResult.AvcHostStepResult(AvcComponentHost.AvcHostResult.Success(artifact("video-1"))))
        assertEquals("t3" to listOf("video-1"), completed.last())
        motion.assertValue(Unit)
    }

    @Test
    fun theToolbarFollowsTheBackstackAndABackPressLeavesOnlyASecondScreen() {
        val toolbar = BackstackPresenter(app, navigator).process(uiEvents).test()

        uiEvents.onNext(CaptureState.Backstack(listOf(TitleTab)))
        uiEvents.onNext(CaptureState.Backstack(listOf(WelcomeStepFlow, VideoIntroScreen(), TitleTab)))
        // Back on the first screen (the loading screen aside) is the workflow screen's: it ends the flow cancelled.
        uiEvents.onNext(CaptureState.PendingBackstack(listOf(WelcomeStepFlow, TitleTab)))
        assertTrue(commands.isEmpty())
        uiEvents.onNext(CaptureState.PendingBackstack(listOf(WelcomeStepFlow, VideoIntroScreen())))

        val videoTitle = app.getString(com.app.sdk.flow.base.R.string.onfido_app_title_video_intro)
        toolbar.assertValues(ToolbarConfig(), ToolbarConfig(showBackButton = true, toolbarTitle = videoTitle))
        assertEquals(listOf(ExitCommand), commands)
    }
}
