package app.device.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BroadcastDispatcherTest {
    private val app = RuntimeEnvironment.getApplication()
    private val received = mutableListOf<Intent>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) { received.add(intent) }
    }

    @Test
    fun packageScopedBroadcastReachesARegisteredReceiver() {
        val action = app.packageName + ".PING"
        app.registerReceiver(receiver, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
        // the app holds its own receiver permission (a manifest uses-permission on a device)
        shadowOf(app).grantPermissions(ReceiverFlags.getReceiverPermission())

        BroadcastDispatcher.doDispatch(action, "{\"a\":\"1\"}", true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, received.size)
        assertEquals(app.packageName, received[0].`package`)
        assertEquals("1", received[0].getStringExtra("a"))

        // an internal action sent through sendBroadcast is kept inside the package as well
        BroadcastDispatcher.broadcastLocal(Intent(action))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, received.size)
        assertEquals(app.packageName, received[1].`package`)

        // an empty action sends nothing
        BroadcastDispatcher.doDispatch("", Bundle(), true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, received.size)
    }
}
