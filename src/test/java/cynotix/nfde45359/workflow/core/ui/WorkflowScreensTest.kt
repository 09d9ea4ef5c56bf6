package cynotix.nfde45359.workflow.core.ui

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.app.sdk.flow.base.R
import com.dallavex.android.sdk.capture.internal.navigation.Navigator
import com.dallavex.android.sdk.capture.internal.navigation.Screen
import app.network.api.uploads.model.DocumentFetcher
import app.network.api.uploads.model.UploadBatch
import app.network.api.uploads.model.WorkflowTask
import com.sdk.workflow.core.ui.retry.WorkflowRetryFragment
import com.sdk.workflow.core.ui.state.CaptureState
import cynotix.nfde45359.u3c94f30d.p599e7ee7.ui.faceupload.RetryTaskProcessor
import cynotix.nfde45359.workflow.core.factory.IntroStep
import cynotix.nfde45359.workflow.core.factory.SubmitTaskCompletionUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The workflow's screens as its processors open them: the retry task's screen, its answer, the task's completion and the way home. */
@RunWith(RobolectricTestRunner::class)
class WorkflowScreensTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var container: FrameLayout
    private lateinit var navigation: Navigator
    private var backstack = emptyList<Screen>()

    @Before
    fun open() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        container = FrameLayout(activity).apply { id = 4711 }
        activity.setContentView(container)
        navigation = Navigator(object : SchedulerProvider {
            override val computation = Schedulers.trampoline()
            override val io = Schedulers.trampoline()
            override val ui = Schedulers.trampoline()
        })
        navigation.navigationManagerHolder.setNavigationManager(activity.supportFragmentManager, container.id, { backstack = it }) {}
    }

    @Test
    fun aRetryTaskShowsTheRetryScreenWithItsTextsAndCompletesWhenTheUserRetriesThenHomeIsTheLoadingScreen() {
        // The workflow's screen hands the retry screen's answer on as the Retry step result.
        val uiEvents = PublishSubject.create<CaptureState>()
        activity.supportFragmentManager.setFragmentResultListener(RetryStep.KEY_REQUEST, activity) { _, _ -> uiEvents.onNext(CaptureState.StepResult.Retry) }
        val completed = mutableListOf<String>()
        val workflowApi = object : DocumentFetcher {
            override fun getCurrentTask(workflowRunId: String): Single<WorkflowTask> = Single.never()
            override fun completeTask(workflowRunId: String, taskId: String, uploads: UploadBatch) = Completable.fromAction { completed += taskId }
        }

        navigation.navigator.forward(WelcomeStepFlow)
        val task = IntroStep.PromptStep("t1", IntroStep.PromptStep.PromptConfig("Try again", "The photo was blurred", "Retry"))
        val done = RetryTaskProcessor(navigation.navigator, SubmitTaskCompletionUseCase("run", workflowApi)).process(task, uiEvents).test()
        shadowOf(Looper.getMainLooper()).idle()
        val retryScreen = activity.supportFragmentManager.findFragmentById(container.id) as WorkflowRetryFragment
        val view = retryScreen.requireView()
        assertEquals("Try again", view.findViewById<TextView>(R.id.title).text)
        assertEquals("The photo was blurred", view.findViewById<TextView>(R.id.description).text)
        assertEquals(2, backstack.size)

        done.assertNoValues()

        view.findViewById<TextView>(R.id.retryButton).performClick()
        assertEquals(listOf("t1"), completed)
        done.assertValue(Unit)
        // Home after a task: the loading screen alone, whatever was on the stack.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(TitleTab), backstack)
        assertEquals(ProgressDialogFragment::class.java, activity.supportFragmentManager.findFragmentById(container.id)!!.javaClass)
    }

    @Test
    fun theScreensOnTheStackAreStillHeardAfterTheWorkflowPausesAndResumes() {
        navigation.navigator.forward(TitleTab)
        navigation.navigator.forward(TitleTab)
        shadowOf(Looper.getMainLooper()).idle()
        // The workflow's screen lets go of its fragment manager on pause and hands it again on resume.
        navigation.navigationManagerHolder.removeNavigationManager()
        navigation.navigationManagerHolder.setNavigationManager(activity.supportFragmentManager, container.id, { backstack = it }) {}
        navigation.navigator.exitCurrentScreen()
        assertEquals(listOf(TitleTab), backstack)
    }
}
