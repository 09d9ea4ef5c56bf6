package app.storage

import android.content.Context
import android.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceStoreTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun putGetAndSaveGoToTheGroupsPreferences() {
        PreferenceStore.putString("g1", "s", "v")
        PreferenceStore.putInt("g1", "i", 7)
        PreferenceStore.putDouble("g1", "d", 2.5)
        PreferenceStore.putBoolValue("g1", "b", true)
        assertEquals("v", PreferenceStore.getString("g1", "s", null))
        assertEquals(7, PreferenceStore.getInt("g1", "i", 0))
        assertEquals(2.5, PreferenceStore.getDouble("g1", "d", 0.0), 0.0)
        assertTrue(PreferenceStore.getBool("g1", "b", false))
        // nothing reaches the file before save
        assertFalse(app.getSharedPreferences("g1", Context.MODE_PRIVATE).contains("s"))

        PreferenceStore.save("g1")
        assertEquals("v", app.getSharedPreferences("g1", Context.MODE_PRIVATE).getString("s", null))
        PreferenceStore.remove("g1", "s")
        assertEquals("def", PreferenceStore.getString("g1", "s", "def"))
    }

    @Test
    fun valuesMigrateOnceFromTheDefaultPreferences() {
        val defaults = PreferenceManager.getDefaultSharedPreferences(app)
        defaults.edit().putString("old", "x").putBoolean("flag", true).putInt("wrongType", 3).commit()

        assertEquals("x", PreferenceStore.getStringOrMigrate("g2", "old", "def"))
        assertTrue(PreferenceStore.getBoolOrMigrate("g2", "flag", false))
        assertFalse(defaults.contains("old"))
        assertFalse(defaults.contains("flag"))
        assertEquals("x", app.getSharedPreferences("g2", Context.MODE_PRIVATE).getString("old", null))
        // later reads come from the group
        assertEquals("x", PreferenceStore.getStringOrMigrate("g2", "old", "def"))
        // a stored value of another type migrates as the default
        assertEquals("def", PreferenceStore.getStringOrMigrate("g2", "wrongType", "def"))
        assertFalse(defaults.contains("wrongType"))
        // nothing stored anywhere gives the default
        assertEquals("none", PreferenceStore.getStringOrMigrate("g2", "absent", "none"))
    }
}
