package app.launcher

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.app.workflow.core.ui.WorkflowFragment
import com.app.sdk.flow.base.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.LocalServers
import java.time.Duration

/**
 * The identity verification's start: the launcher's button starts the flow's activity through its result contract,
 * the first step is on screen, and what the flow hands back when the user leaves it is shown on the launcher; the
 * same for the "Identity workflow" button, whose flow runs a workflow run's tasks.
 */
@RunWith(RobolectricTestRunner::class)
class IdentityStartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = LocalServers.start(android.net.Uri.parse(app.getString(R.string.local_server)).port)

    @After
    fun stop() = server.shutdown()

    @Test
    fun launcherButtonRunsTheFlowAndShowsItsResult() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        launcher.findViewById<android.view.View>(R.id.launcher_identity).performClick()
        val started = shadowOf(launcher).nextStartedActivity
        assertEquals("com.app.sdk.flow.base.screen.FlowActivity", started.component!!.className)

        @Suppress("UNCHECKED_CAST")
        val flow = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<AppCompatActivity>, started)
            .setup().get()
        idle()
        // the first step, the document capture, shows its document selection
        assertTrue(texts(flow).contains(app.getString(R.string.onfido_doc_select_section_input_placeholder_country)))

        // back from the document selection ends that step (the flow goes on to the liveness intro); back again leaves
        // the flow: its activity ends, and the launcher shows what the contract hands back
        repeat(2) {
            flow.onBackPressedDispatcher.onBackPressed()
            idle()
        }
        assertTrue(flow.isFinishing)
        shadowOf(launcher).receiveResult(started, shadowOf(flow).resultCode, shadowOf(flow).resultIntent)
        val shown = launcher.findViewById<TextView>(R.id.launcher_identity_result).text.toString()
        assertEquals(app.getString(R.string.launcher_identity_not_done, ""), shown)
    }

    @Test
    fun workflowButtonShowsTheRunsFirstTaskAndBackOnTheFirstScreenCancels() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        launcher.findViewById<android.view.View>(R.id.launcher_identity_workflow).performClick()
        val started = shadowOf(launcher).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val flow = Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<AppCompatActivity>, started)
            .setup().get()
        assertTrue(flow.supportFragmentManager.fragments.single() is WorkflowFragment)
        // the workflow's screen polls the launcher's run on the replacement: its first task, a document, opens the
        // document selection
        val country = app.getString(R.string.onfido_doc_select_section_input_placeholder_country)
        settle { texts(flow).contains(country) }
        assertTrue(texts(flow).contains(country))

        // back on the selection goes back to the workflow's first screen; back there leaves the flow cancelled
        repeat(2) {
            flow.onBackPressedDispatcher.onBackPressed()
            idle()
        }
        assertTrue(flow.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(flow).resultCode)
        shadowOf(launcher).receiveResult(started, shadowOf(flow).resultCode, shadowOf(flow).resultIntent)
        val shown = launcher.findViewById<TextView>(R.id.launcher_identity_result).text.toString()
        assertEquals(app.getString(R.string.launcher_identity_not_done, ""), shown)
    }

    /** Idles the main looper while the replacement's answers come on OkHttp's threads, until [done] holds (15 s at most: the machine may be busy). */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        do { idle(); Thread.sleep(10) } while (!done() && System.currentTimeMillis() < end)
    }

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    private fun texts(activity: Activity) = mutableListOf<String>().also { AppStart.collectText(activity.window.decorView, it) }
}
