package cynotix.nfde45359.workflow.core.ui

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.client.mobile.core.shared.platform.util.SchedulerProvider
import com.app.sdk.flow.base.R
import com.dallavex.android.sdk.capture.internal.navigation.Navigator
import com.dallavex.android.sdk.capture.internal.navigation.Screen
import com.dallavex.workflow.core.launcher.backToHome
import com.sdk.workflow.core.ui.retry.WorkflowRetryFragment
import com.sdk.workflow.core.ui.retry.WorkflowRetryViewDescriptor
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The workflow's screens as its processors open them: the retry task's screen, its answer and the way home. */
@RunWith(RobolectricTestRunner::class)
class WorkflowScreensTest {

    @Test
    fun theRetryScreenShowsTheTasksTextsAnswersUnderItsRequestKeyAndHomeIsTheLoadingScreen() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = 4711 }
        activity.setContentView(container)
        val navigation = Navigator(object : SchedulerProvider {
            override val computation = Schedulers.trampoline()
            override val io = Schedulers.trampoline()
            override val ui = Schedulers.trampoline()
        })
        var backstack = emptyList<Screen>()
        navigation.navigationManagerHolder.setNavigationManager(activity.supportFragmentManager, container.id, { backstack = it }) {}
        var retried = 0
        activity.supportFragmentManager.setFragmentResultListener(RetryStep.KEY_REQUEST, activity) { _, _ -> retried++ }

        navigation.navigator.forward(WelcomeStepFlow)
        navigation.navigator.forward(RetryStep(WorkflowRetryViewDescriptor("Try again", "The photo was blurred", "Retry")))
        shadowOf(Looper.getMainLooper()).idle()
        val retryScreen = activity.supportFragmentManager.findFragmentById(container.id) as WorkflowRetryFragment
        val view = retryScreen.requireView()
        assertEquals("Try again", view.findViewById<TextView>(R.id.title).text)
        assertEquals("The photo was blurred", view.findViewById<TextView>(R.id.description).text)
        assertEquals(2, backstack.size)

        view.findViewById<TextView>(R.id.retryButton).performClick()
        assertEquals(1, retried)

        // Home after a task: the loading screen alone, whatever was on the stack.
        navigation.navigator.backToHome()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(TitleTab), backstack)
        assertEquals(ProgressDialogFragment::class.java, activity.supportFragmentManager.findFragmentById(container.id)!!.javaClass)
    }
}
