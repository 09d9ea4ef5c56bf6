package app.device.ui

import android.content.Context
import app.device2.NativeBridge
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceStringReaderTest {
    @Test
    fun answersFromPreferencesAndFromTheBridgeForItsTwoNames() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("p", Context.MODE_PRIVATE)
        prefs.edit().putString("k", "stored").commit()
        assertEquals("stored", PreferenceStringReader.getString(prefs, "k", "def"))
        assertEquals("def", PreferenceStringReader.getString(prefs, "missing", "def"))

        NativeBridge.reportEvent("app", "hooked", "detail")
        // names 30904/30905 (identity lookups) are answered by the bridge, not the file
        prefs.edit().putString("30904", "file").putString("30905", "file").commit()
        assertEquals(NativeBridge.reportedEvents().size.toString(), PreferenceStringReader.getString(prefs, "30904", "def"))
        assertEquals("hooked", PreferenceStringReader.getString(prefs, "30905", "def"))
    }
}
