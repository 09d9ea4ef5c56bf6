package app.launcher

import app.crypto.StringLookup.lookupSecureString
import cards.sync.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import server.EngagementServer
import server.LocalServers

@RunWith(RobolectricTestRunner::class)
class EngagementStartTest {
    @Test
    fun launcherSessionAndPartButtonReachTheEngagementServer() {
        val app = RuntimeEnvironment.getApplication()
        EngagementServer.clear()
        EngagementServer.geofences.put(org.json.JSONObject().put("id", "home").put("latitude", 52.52).put("longitude", 13.40).put("radius", 100))
        val server = LocalServers.start(android.net.Uri.parse(app.getString(com.app.sdk.flow.base.R.string.local_server)).port)
        try {
            val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup()
            launcher.get().onPartButton("Chat")
            launcher.pause().stop()
            // the user whose batch holds a custom event (an app of an earlier test may have sent its own batch)
            fun user() = EngagementServer.users().singleOrNull { user ->
                EngagementServer.events(user).any { it.getString(lookupSecureString("935")) == "custom_event" }
            }
            val deadline = System.currentTimeMillis() + 10_000
            while (user() == null && System.currentTimeMillis() < deadline) Thread.sleep(50)

            val events = EngagementServer.events(user() ?: throw AssertionError("no batch came"))
            val types = events.map { it.getString(lookupSecureString("935")) }
            assertEquals(listOf("custom_event", "session_duration", "session_start"), types.sorted())
            val custom = events.single { it.getString(lookupSecureString("935")) == "custom_event" }.getJSONObject(lookupSecureString("936"))
            assertEquals(LauncherActivity.PART_BUTTON_EVENT, custom.getString(lookupSecureString("558")))
            assertEquals("Chat", custom.getJSONObject(lookupSecureString("559")).getString(LauncherActivity.PART))
            val session = events.map { it.getString(lookupSecureString("939")) }.toSet()
            assertTrue(session.size == 1 && session.single().isNotEmpty())
            // the server's config turns geofences on while it holds some
            val configs = AppConfig.getInstance(app).udm.eventQueue().serverConfigStore
            val until = System.currentTimeMillis() + 10_000
            while (!configs.isVerbose && System.currentTimeMillis() < until) Thread.sleep(50)
            assertTrue(configs.isVerbose)
            // the launcher opts in to geofences: their check goes on to the location permission (by its hidden name)
            fun permissionChecked() = ShadowLog.getLogsForTag("GeofenceManager").any { it.msg == lookupSecureString("1069") }
            while (!permissionChecked() && System.currentTimeMillis() < until) Thread.sleep(50)
            assertTrue(permissionChecked())
        } finally {
            EngagementServer.clear()
            server.shutdown()
        }
    }
}
