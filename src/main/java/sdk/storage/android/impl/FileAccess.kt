/*
 * Opens files for reading or writing and closes them after the block runs, even if it throws.
 */
package sdk.storage.android.impl

import java.io.File
import java.io.FileReader
import java.io.FileWriter

/**
 * Wrapper for reading and writing files
 */
class FileAccess {
    fun reader(file: File, block: (FileReader) -> String): String = FileReader(file).use(block)
    fun writer(file: File, block: (FileWriter) -> Unit) = FileWriter(file).use(block)
}
