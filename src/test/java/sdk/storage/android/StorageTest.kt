package sdk.storage.android

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sdk.storage.android.impl.FileStorage
import sdk.storage.android.impl.SharedPrefsStorage

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private val context = RuntimeEnvironment.getApplication()

    /** Text form "<class name>|<value>" for strings and ints. */
    private val serializer = object : Serializer {
        override fun <T> serialize(value: T, type: Class<T>) = "${type.name}|$value"

        @Suppress("UNCHECKED_CAST")
        override fun <T> deserialize(value: String, type: Class<T>): T? {
            val text = value.substringAfter('|')
            return (if (type == Int::class.java) text.toInt() else text) as T
        }
    }

    private class Holder(storage: Storage) {
        var name: String? by storage.storedProperty<String?>("name")
    }

    @Test
    fun factoryGivesPreferencesAndFileStorageThatReadBackWhatIsSet() {
        val prefs = StorageFactory.create("chat", context, StorageType.Preferences)
        val files = StorageFactory.create("chat", context, StorageType.File(serializer))
        assertTrue(prefs is SharedPrefsStorage)
        assertTrue(files is FileStorage)

        for (storage in listOf(prefs, files)) {
            storage.set("count", 3, Int::class.java)
            assertEquals(3, storage.get("count", Int::class.java))

            val holder = Holder(storage)
            holder.name = "Ada"
            assertEquals("Ada", Holder(storage).name)
            assertEquals("Ada", storage.get<String>("name"))

            holder.name = null
            assertNull(storage.get("name", String::class.java))
            storage.remove("count")
            assertNull(storage.get("count", Int::class.java))
        }
        files.set("count", 3, Int::class.java)
        assertEquals("int|3", File(File(context.cacheDir, "chat"), "count").readText())
    }

    @Test
    fun preferencesGiveNullForAMissingKeyAWrongTypeOrAnUnsupportedType() {
        val storage = StorageFactory.create("prefs", context, StorageType.Preferences)
        assertNull(storage.get("flag", Boolean::class.java))

        storage.set("flag", "yes", String::class.java)
        assertNull(storage.get("flag", Boolean::class.java))

        storage.set("list", listOf(1), List::class.java as Class<List<Int>>)
        assertNull(storage.get("list", List::class.java))

        storage.clear()
        assertNull(storage.get("flag", String::class.java))
    }

    @Test
    fun fileStorageClearDeletesItsFolderAndALaterSetMakesItAgain() {
        val storage = StorageFactory.create("files", context, StorageType.File(serializer))
        val dir = StorageFactory.getDirectory("files", context)
        storage.set("a", "x", String::class.java)

        storage.clear()
        assertFalse(dir.exists())
        assertNull(storage.get("a", String::class.java))

        storage.set("a", "y", String::class.java)
        assertEquals("y", storage.get("a", String::class.java))
    }
}
