/*
 * Stores serialized values as one file per key in a directory, creating the directory when it is
 * missing. File reading and writing go through the FileAccess callbacks, and the Serializer
 * converts values to and from text. Setting null deletes the key's file, and clear deletes the
 * whole tree, the directory included.
 */
package sdk.storage.android.impl

import app.crypto.StringLookup
import sdk.logging.Logger
import sdk.storage.android.Serializer
import sdk.storage.android.Storage
import java.io.File

class FileStorage(
    override val namespace: String,
    private val directory: File,
    private val serializer: Serializer,
    private val fileOperators: FileAccess
) :
    Storage {

    init {
        if (!directory.isDirectory)
            directory.mkdirs()
    }

    override fun clear() {
        recursiveClear(directory)
    }

    override fun <T> get(key: String, type: Class<T>): T? {
        val file = getFile(key)
        // A missing key logs a warning and yields null instead of failing.
        if (!file.exists()) {
            Logger.w(
                StringLookup.lookupSecureString("29803"),
                StringLookup.lookupSecureString("29804")
            )
            return null
        }
        val value = fileOperators.reader(file) {
            it.readText()
        }
        return serializer.deserialize(value, type)
    }

    // Returns the existing file with this name in the directory, or a new file for it.
    internal fun getFile(name: String): File {
        // Recreates the directory if clear removed it, so later writes have a parent.
        if (!directory.isDirectory) {
            directory.mkdirs()
            return File(directory.path, name)
        }
        // listFiles gives null on an I/O error; then, as when no name matches, a File for the name
        // is returned without being created on disk.
        directory.listFiles()?.forEach {
            if (it.name == name)
                return it
        }
        return File(directory.path, name)
    }

    internal fun recursiveClear(file: File) {
        if (!file.isDirectory) {
            file.delete()
            return
        }
        file.listFiles()?.forEach {
            recursiveClear(it)
        }
        // Children go first because File.delete fails on a non-empty directory.
        file.delete()
    }

    override fun remove(key: String) {
        val file = getFile(key)
        if (file.exists()) file.delete()
    }

    override fun <T> set(key: String, value: T?, type: Class<T>) {
        if (value == null)
            getFile(key).delete()
        else {
            fileOperators.writer(getFile(key)) {
                it.write(serializer.serialize(value, type))
            }
        }
    }

    companion object {
        private val LOG_TAG = StringLookup.lookupSecureString("29796")
    }
}
