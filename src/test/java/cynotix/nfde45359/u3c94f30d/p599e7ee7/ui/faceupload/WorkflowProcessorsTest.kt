package cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload

import android.Manifest
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import app.network.api.uploads.model.DocumentFetcher
import app.network.api.uploads.model.UploadBatch
import app.network.api.uploads.model.WorkflowTask
import com.app.platform.sdk.module.feature.permissions.PermissionsManager
import com.app.platform.sdk.module.feature.storage.Storage
import com.quanenix.android.sdk.capture.model.CaptureDataBundle
import com.dallavex.android.sdk.capture.component.motion.video.capture.presentation.navigation.AvcComponentHost
import com.dallavex.android.sdk.capture.internal.navigation.BackToCommand
import com.dallavex.android.sdk.capture.internal.navigation.CommandExecutor
import com.dallavex.android.sdk.capture.internal.navigation.CommandQueue
import com.dallavex.android.sdk.capture.internal.navigation.ExitCommand
import com.dallavex.android.sdk.capture.internal.navigation.ForwardCommand
import com.dallavex.android.sdk.capture.internal.navigation.NavigationCommand
import com.dallavex.android.sdk.capture.internal.navigation.NavigationManager
import com.dallavex.android.sdk.capture.internal.navigation.Navigator
import com.dallavex.android.sdk.capture.internal.navigation.Navigator2
import com.prilaren.core.data.source.applicant.model.DocumentFile
import com.quanenix.android.sdk.capture.ui.poa.navigation.PoaStepResultData
import com.quanenix.android.sdk.core.ui.options.ApplicantOptions
import com.sdk.workflow.core.ui.retry.WorkflowRetryFragment
import com.sdk.workflow.core.ui.state.CaptureState
import com.sdk.workflow.core.ui.state.ToolbarConfig
import cynotix.nfde45359.u7f4c2886.e27bd9834.sdd79338c.ui.CaptureType
import cynotix.nfde45359.workflow.core.factory.IntroStep
import cynotix.nfde45359.workflow.core.factory.SubmitTaskCompletionUseCase
import cynotix.nfde45359.workflow.core.ui.ApplicantOptionsStep
import cynotix.nfde45359.workflow.core.ui.CaptureStepFlow
import cynotix.nfde45359.workflow.core.ui.NextStepScreen
import cynotix.nfde45359.workflow.core.ui.RetryStep
import cynotix.nfde45359.workflow.core.ui.TitleTab
import cynotix.nfde45359.workflow.core.ui.VideoIntroScreen
import cynotix.nfde45359.workflow.core.ui.WelcomeStepFlow
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** The workflow's task processors: the screens they open, the UI events they wait for, the completions they send. */
@RunWith(RobolectricTestRunner::class)
class WorkflowProcessorsTest {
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

    private fun artifact(id: String) = DocumentFile.BasicDocumentFile(id, Date(), "video.mp4", "video/mp4", 1, "", "")

    @Test
    fun aRetryTaskShowsTheRetryScreenAndCompletesOnceTheUserAsksToRetry() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = 4711 }
        activity.setContentView(container)
        val navigation = Navigator(object : SchedulerProvider {
            override val computation = Schedulers.trampoline()
            override val io = Schedulers.trampoline()
            override val ui = Schedulers.trampoline()
        })
        val manager = NavigationManager(activity.supportFragmentManager, container.id) {}
        navigation.navigationManagerHolder.setNavigationManager(manager)
        // The workflow's screen hands the retry screen's result on as the Retry step result.
        activity.supportFragmentManager.setFragmentResultListener(RetryStep.KEY_REQUEST, activity) { _, _ ->
            uiEvents.onNext(CaptureState.StepResult.Retry)
        }
        navigation.navigator.forward(WelcomeStepFlow)
        val task = IntroStep.PromptStep("t1", IntroStep.PromptStep.PromptConfig("Try again", "The photo was blurred", "Retry"))

        val done = RetryTaskProcessor(navigation.navigator, completion).process(task, uiEvents).test()
        shadowOf(Looper.getMainLooper()).idle()
        val retryScreen = activity.supportFragmentManager.findFragmentById(container.id) as WorkflowRetryFragment
        assertEquals("Try again", retryScreen.requireView().findViewById<TextView>(com.app.sdk.flow.base.R.id.title).text)
        done.assertNoValues()

        retryScreen.requireView().findViewById<TextView>(com.app.sdk.flow.base.R.id.retryButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("t1" to emptyList<String>()), completed)
        done.assertValue(Unit)
        // Home: the retry screen is gone, back to the first one.
        assertEquals(listOf(WelcomeStepFlow), manager.screens)
    }

    @Test
    fun aPoaTaskOpensThePoaScreenAndCompletesWithTheUploadedDocument() {
        val done = PoaCompletion(navigator, completion).process(IntroStep.DoneStep("t2"), uiEvents).test()
        assertTrue((commands.single() as ForwardCommand).screen is NextStepScreen)

        uiEvents.onNext(CaptureState.StepResult.PoaStepResult(PoaStepResultData.PoaOutcome.DocumentResult("poa-1")))
        assertEquals(listOf("t2" to listOf("poa-1")), completed)
        assertEquals(BackToCommand(TitleTab), commands.last())
        done.assertValue(Unit)
    }

    @Test
    fun aMotionTaskCompletesWithTheHostsUploadAndLeavesItsFailuresToTheController() {
        val task = IntroStep.ApplicantStep("t3", ApplicantOptions(audioEnabled = true), "applicant-1")
        val done = MotionFlowProcessor(navigator, completion).process(task, uiEvents).test()
        assertTrue((commands.single() as ForwardCommand).screen is ApplicantOptionsStep)

        uiEvents.onNext(CaptureState.StepResult.AvcHostStepResult(AvcComponentHost.AvcHostResult.Failure("no camera")))
        assertTrue(completed.isEmpty())
        uiEvents.onNext(CaptureState.StepResult.AvcHostStepResult(AvcComponentHost.AvcHostResult.Success(artifact("video-1"))))
        assertEquals(listOf("t3" to listOf("video-1")), completed)
        done.assertValue(Unit)
    }

    @Test
    fun theToolbarFollowsTheBackstackAndABackPressLeavesOnlyASecondScreen() {
        val toolbar = BackstackPresenter(RuntimeEnvironment.getApplication(), navigator).process(uiEvents).test()

        uiEvents.onNext(CaptureState.Backstack(listOf(TitleTab)))
        uiEvents.onNext(CaptureState.Backstack(listOf(WelcomeStepFlow, VideoIntroScreen(), TitleTab)))
        uiEvents.onNext(CaptureState.PendingBackstack(listOf(WelcomeStepFlow, TitleTab)))
        assertTrue(commands.isEmpty())
        uiEvents.onNext(CaptureState.PendingBackstack(listOf(WelcomeStepFlow, VideoIntroScreen())))

        val videoTitle = RuntimeEnvironment.getApplication().getString(com.app.sdk.flow.base.R.string.app_title_video_intro)
        toolbar.assertValues(ToolbarConfig(), ToolbarConfig(showBackButton = true, toolbarTitle = videoTitle))
        assertEquals(listOf(ExitCommand), commands)
    }

    @Test
    fun permissionsAskedOnlyWhenTheCaptureLacksThem() {
        val app = RuntimeEnvironment.getApplication()
        val helper = PermissionsFlowHelper(navigator, PermissionsManager(app, Storage(app, Json)))
        val video = CaptureDataBundle(CaptureType.VIDEO)

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        helper.checkRuntimePermissions(uiEvents, CaptureDataBundle(CaptureType.FACE)).test().assertValue(CaptureDataBundle(CaptureType.FACE))
        assertTrue(commands.isEmpty())

        val granted = helper.checkRuntimePermissions(uiEvents, video).test()
        assertEquals(CaptureStepFlow(video), (commands.single() as ForwardCommand).screen)
        uiEvents.onNext(CaptureState.StepResult.StepBundle(video))
        granted.assertValue(video)
    }
}
