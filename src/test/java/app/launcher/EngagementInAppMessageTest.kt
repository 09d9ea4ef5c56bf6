package app.launcher

import android.view.ViewGroup
import android.widget.TextView
import app.crypto.StringLookup.lookupSecureString
import com.app.sdk.flow.base.R
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import server.EngagementServer
import server.LocalServers

/** A trigger on the engagement server for the launcher's part-button event: pressing a part's button shows its in-app message. */
@RunWith(RobolectricTestRunner::class)
class EngagementInAppMessageTest {
    @Test
    fun aPartButtonsEventShowsTheInAppMessageOfTheServersTrigger() {
        val app = RuntimeEnvironment.getApplication()
        EngagementServer.clear()
        EngagementServer.triggers.put(
            JSONObject().put("id", "welcome").put(lookupSecureString("1168"), lookupSecureString("1169")).put("data", JSONObject())
                .put("trigger_condition", JSONArray().put(JSONObject().put(lookupSecureString("1155"), lookupSecureString("1163"))
                    .put("data", JSONObject().put("name", LauncherActivity.PART_BUTTON_EVENT))))
                .put(lookupSecureString("1011"), JSONObject().put("type", "modal").put("header", "Welcome").put("message", "Chat is open"))
        )
        val server = LocalServers.start(android.net.Uri.parse(app.getString(R.string.local_server)).port)
        try {
            val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
            launcher.onPartButton("Chat")
            val content = launcher.findViewById<ViewGroup>(android.R.id.content)
            val deadline = System.currentTimeMillis() + 10_000
            while (content.findViewById<TextView>(R.id.in_app_message) == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                ShadowLooper.idleMainLooper()
            }
            val shown = content.findViewById<TextView>(R.id.in_app_message) ?: throw AssertionError("no in-app message shown")
            assertEquals("Welcome\nChat is open", shown.text.toString())
        } finally {
            server.shutdown()
        }
    }
}
