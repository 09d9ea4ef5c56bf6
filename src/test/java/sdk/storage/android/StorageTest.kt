package sdk.storage.android

import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sdk.storage.android.impl.FileAccess
import sdk.storage.android.impl.FileStorage

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    /** Text form "<class name>|<value>" for strings and ints. */
    private val serializer = object : Serializer {
        override fun <T> serialize(value: T, type: Class<T>) = "${type.name}|$value"

        @Suppress("UNCHECKED_CAST")
        override fun <T> deserialize(value: String, type: Class<T>): T? {
            val text = value.substringAfter('|')
            return (if (type == Int::class.java || type == Integer::class.java) text.toInt() else text) as T
        }
    }

    private class Holder(storage: Storage) {
        var name: String? by storage.storedProperty<String?>("name")
    }

    @Test
    fun fileStorageKeepsOneFilePerKeyAndDelegatesThroughStoredProperty() {
        val dir = File(Files.createTempDirectory("storage").toFile(), "ns")
        val storage = FileStorage("ns", dir, serializer, FileAccess())

        storage.set("count", 3, Int::class.java)
        assertEquals(3, storage.get("count", Int::class.java))
        assertEquals("int|3", File(dir, "count").readText())

        val holder = Holder(storage)
        holder.name = "Ada"
        assertEquals("Ada", Holder(storage).name)
        assertEquals("Ada", storage.get<String>("name"))

        storage.set<String>("name", null, String::class.java)
        assertNull(holder.name)
        storage.remove("count")
        assertNull(storage.get("count", Int::class.java))
    }

    @Test
    fun clearDeletesTheFolderAndALaterSetMakesItAgain() {
        val dir = File(Files.createTempDirectory("storage").toFile(), "ns")
        val storage = FileStorage("ns", dir, serializer, FileAccess())
        storage.set("a", "x", String::class.java)

        storage.clear()
        assertFalse(dir.exists())
        assertNull(storage.get("a", String::class.java))

        storage.set("a", "y", String::class.java)
        assertEquals("y", storage.get("a", String::class.java))
    }
}
