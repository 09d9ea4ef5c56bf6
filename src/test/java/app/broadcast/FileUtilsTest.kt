package app.broadcast

import android.content.Context
import android.net.Uri
import app.crypto.StringLookup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.FileNotFoundException

@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefsDir = File(app.dataDir, "shared_prefs")

    private fun savedPreferences(name: String): Context {
        app.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString("user", "u1").commit()
        return app
    }

    @Test
    fun deletesThePreferencesANamedFileHolds() {
        savedPreferences("engage")
        val file = File(prefsDir, "engage" + StringLookup.lookupSecureString("5205")).apply { writeText("") }

        deleteSharedPreferencesFile(app, file)

        assertFalse(File(prefsDir, "engage.xml").exists())
        assertNull(app.getSharedPreferences("engage", Context.MODE_PRIVATE).getString("user", null))
    }

    @Test
    fun leavesThePreferencesWhenTheFileIsMissingOrNotAPreferencesFile() {
        savedPreferences("engage")
        deleteSharedPreferencesFile(app, File(prefsDir, "engage" + StringLookup.lookupSecureString("5205")))
        deleteSharedPreferencesFile(app, File(prefsDir, "engage.bak").apply { writeText("") })

        assertEquals("u1", app.getSharedPreferences("engage", Context.MODE_PRIVATE).getString("user", null))
    }

    @Test
    fun deletesAFolderWithEverythingInIt() {
        val dir = File(app.cacheDir, "cards")
        File(dir, "images").mkdirs()
        File(dir, "images/a.png").writeBytes(byteArrayOf(1, 2))
        File(dir, "index.json").writeText("{}")

        deleteDirectory(dir)

        assertFalse(dir.exists())
    }

    @Test
    fun readsAnAssetAsText() {
        val expected = app.assets.open("geoid_map/README.md").readBytes().toString(Charsets.UTF_8)

        assertEquals(expected, app.assets.readAsset("geoid_map/README.md"))
        assertTrue(runCatching { app.assets.readAsset("none.txt") }.exceptionOrNull() is FileNotFoundException)
    }

    @Test
    fun onlyTheListedSchemesAreRemote() {
        assertTrue(Uri.parse(REMOTE_SCHEMES.first() + "://cdn.example/a.png").isRemoteUri())
        assertTrue(Uri.parse(REMOTE_SCHEMES.last() + "://cdn.example/a.png").isRemoteUri())
        assertFalse(Uri.parse("content://media/a.png").isRemoteUri())
        assertFalse(Uri.parse("/data/cards/a.png").isRemoteUri())
    }
}
