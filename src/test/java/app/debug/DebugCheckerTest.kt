package app.debug

import android.content.pm.ApplicationInfo
import app.device2.NativeBridge
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DebugCheckerTest {
    @Test
    fun reportsOnceAndOnlyForADebuggableApp() {
        val app = RuntimeEnvironment.getApplication()
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        DebugChecker.eventSent = false
        val before = NativeBridge.reportedEvents().size

        info.flags = info.flags and ApplicationInfo.FLAG_DEBUGGABLE.inv()
        DebugChecker.reportIfDebuggable(app)
        assertEquals(before, NativeBridge.reportedEvents().size)

        info.flags = info.flags or ApplicationInfo.FLAG_DEBUGGABLE
        DebugChecker.reportIfDebuggable(app)
        DebugChecker.reportIfDebuggable(app)
        val events = NativeBridge.reportedEvents()
        assertEquals(before + 1, events.size)
        assertEquals(listOf("YOUR_APP_ID", "30819", "30820"), events.last().toList())
    }
}
