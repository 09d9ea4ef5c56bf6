package app.broadcast

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntentHelperTest {

    class SyncReceiver : BroadcastReceiver() {
        val received = mutableListOf<Intent>()
        override fun onReceive(context: Context, intent: Intent) {
            received += intent
        }
    }

    @Test
    fun sendsACopyAddressedToEachReceiverThatMatches() {
        val app = RuntimeEnvironment.getApplication()
        val component = ComponentName(app, SyncReceiver::class.java)
        val packageManager = shadowOf(app.packageManager)
        packageManager.addOrUpdateReceiver(ActivityInfo().apply {
            packageName = app.packageName
            name = SyncReceiver::class.java.name
            applicationInfo = app.applicationInfo
        })
        packageManager.addIntentFilterForReceiver(component, IntentFilter("sync.REFRESH"))
        // The running receiver listens for another action: only the addressed copy can reach it.
        val receiver = SyncReceiver()
        app.registerReceiver(receiver, IntentFilter("other.ACTION"), Context.RECEIVER_NOT_EXPORTED)

        val intent = Intent("sync.REFRESH").putExtra("attempt", 2)
        IntentHelper.sendExplicitBroadcast(app, intent)
        shadowOf(Looper.getMainLooper()).idle()

        val delivered = receiver.received.single()
        assertEquals(component, delivered.component)
        assertEquals(2, delivered.getIntExtra("attempt", 0))
        // The caller's intent is left unaddressed.
        assertNull(intent.component)
    }

    @Test
    fun anIntentNoReceiverMatchesSendsNothing() {
        val app = RuntimeEnvironment.getApplication()
        IntentHelper.sendExplicitBroadcast(app, Intent("nobody.LISTENS"))

        assertEquals(emptyList<Intent>(), shadowOf(app).broadcastIntents)
    }

    @Test
    fun requestCodesStayInTheirRangeAndFlagsFitTheApiLevel() {
        repeat(1000) {
            val code = IntentHelper.getRequestCode()
            assertTrue(code in 100000..1073841822)
        }
        assertEquals(PendingIntent.FLAG_MUTABLE, IntentHelper.getMutableFlag())
        assertEquals(PendingIntent.FLAG_IMMUTABLE, IntentHelper.getImmutableFlag())
    }
}
